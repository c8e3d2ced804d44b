// Stand-in for the mobile ads SDK's task that makes a native loader builder for one ad unit.
package c.b.b.a.a.z.a;

import android.content.Context;

import c.b.b.a.h.a.y50;

public class l {
    public final r clientApi;
    public final String adUnitId;

    public l(r clientApi, Context context, String adUnitId, y50 adapterCreator) {
        this.clientApi = clientApi;
        this.adUnitId = adUnitId;
    }

    public Object d(Context context, boolean remote) {
        return new k0(context, adUnitId);
    }
}
