// Stand-in for the mobile ads SDK's app-open ad: b(...) loads (answered on the main looper), c(l) sets the
// show callback, d(Activity) shows: the callback hears showed, then dismissed.
package c.b.b.a.a.v;

import android.app.Activity;
import android.content.Context;

import c.b.b.a.a.f;
import c.b.b.a.a.m;
import c.b.b.a.a.z.a.FullScreenAd;
import c.b.b.a.a.z.a.t;

public abstract class a_2 extends FullScreenAd {
    protected a_2(String adUnitId) {
        super(adUnitId);
    }

    public static void b(Context context, final String adUnitId, f request, int orientation, final a_3 loadCallback) {
        t.f.answer(new t.Answer() {
            @Override
            public void fill() {
                loadCallback.b(new a_2(adUnitId) {
                });
            }

            @Override
            public void fail(m error) {
                loadCallback.a(error);
            }
        });
    }

    public void d(Activity activity) {
        present(null);
    }

    public abstract static class a_3 {
        public void b(Object ad) {
        }

        public void a(m error) {
        }
    }
}
