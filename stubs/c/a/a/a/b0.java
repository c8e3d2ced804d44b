// Stand-in for the Play Billing library's consume timeout: reports SERVICE_TIMEOUT for the token.
package c.a.a.a;

public class b0 implements Runnable {
    private final g listener;
    private final f params;

    public b0(g listener, f params) {
        this.listener = listener;
        this.params = params;
    }

    @Override
    public void run() {
        listener.a(t.h, params.a);
    }
}
