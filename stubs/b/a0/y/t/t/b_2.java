// Stand-in for the minified work-scheduler library's task executor: one background thread that
// runs the scheduler's own tasks (enqueue, cancel, workers) in submission order.
package b.a0.y.t.t;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class b_2 {

    public final Executor a = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "work-task");
        thread.setDaemon(true);
        return thread;
    });
}
