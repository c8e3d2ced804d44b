// Stand-in for the mobile ads SDK's native loader builder: o1 native listener, P0 options, T0 ad listener,
// a() builds the loader. A built loader fills with a new native ad through the native listener, or reports
// the failure through the ad listener.
package c.b.b.a.a.z.a;

import android.content.Context;
import android.os.RemoteException;

import c.b.b.a.a.c0.b_2;
import c.b.b.a.a.f;
import c.b.b.a.a.m;
import c.b.b.a.h.a.kx;
import c.b.b.a.h.a.w80;

public class k0 {
    public final Context context;
    public final String adUnitId;
    public w80 nativeListener;
    public kx options;
    public r3 adListener;

    public k0(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void o1(w80 listener) throws RemoteException {
        nativeListener = listener;
    }

    public void P0(kx options) throws RemoteException {
        this.options = options;
    }

    public void T0(r3 listener) throws RemoteException {
        adListener = listener;
    }

    public z2 a() throws RemoteException {
        return new z2(new a3() {
            @Override
            public void a(f request) {
                t.f.answer(new t.Answer() {
                    @Override
                    public void fill() {
                        if (nativeListener != null) {
                            nativeListener.listener.a(new b_2(adUnitId) {
                            });
                        }
                    }

                    @Override
                    public void fail(m error) {
                        if (adListener != null) {
                            adListener.listener.c(error);
                        }
                    }
                });
            }
        });
    }
}
