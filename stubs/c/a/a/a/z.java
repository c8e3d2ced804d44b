// Stand-in for the Play Billing library's product details timeout: reports SERVICE_TIMEOUT, no products.
package c.a.a.a;

import java.util.ArrayList;

public class z implements Runnable {
    private final i listener;

    public z(i listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(t.h, new ArrayList<>());
    }
}
