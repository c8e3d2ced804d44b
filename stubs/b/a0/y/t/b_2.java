// Stand-in for the minified work-scheduler library's cancel-by-tag task.
package b.a0.y.t;

import b.a0.y.l;

public class b_2 implements Runnable {

    public final l workManager;
    public final String tag;

    public b_2(l workManager, String tag) {
        this.workManager = workManager;
        this.tag = tag;
    }

    @Override
    public void run() {
        workManager.cancelByTag(tag);
    }
}
