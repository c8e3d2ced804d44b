// Stand-in for the Play Billing library's service connection: on connect it takes the billing service,
// marks the client ready and reports the setup result to the app's setup listener.
package c.a.a.a;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.InAppBillingService;

public class s implements ServiceConnection {
    private final b_2 client;
    private final c_2 listener;

    public s(b_2 client, c_2 listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        c.b.b.a.h.i.i.e("BillingClient", "Billing service connected.");
        if (!(binder instanceof InAppBillingService)) {
            client.a = 0;
            listener.a(t.b);
            return;
        }
        client.service = (InAppBillingService) binder;
        // a current Play Store billing service supports every feature the client asks about
        client.h = client.j = client.k = client.l = client.m = client.n = client.o = true;
        client.a = 2;
        listener.a(t.f);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        c.b.b.a.h.i.i.f("BillingClient", "Billing service disconnected.");
        client.service = null;
        // The library calls the state listener's onBillingServiceDisconnected at this point, but
        // this stub tells no listener that the service was lost.
        client.a = 0;
    }
}
