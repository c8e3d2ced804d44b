// Stand-in for the minified work-scheduler library's WorkRequest: a worker class, its initial
// delay and its tags.
package b.a0;

import java.util.HashSet;
import java.util.Set;

public abstract class v {

    public final Class<?> workerClass;
    public final Spec spec;
    public final Set<String> tags;

    protected v(a_2 builder) {
        workerClass = builder.workerClass;
        // Shares the builder's spec; the library copies the spec and gives each built request a
        // new id.
        spec = builder.b;
        tags = new HashSet<>(builder.c);
    }

    /** What the work runs and when: g is the initial delay in ms. */
    public static class Spec {
        public final String workerClassName;
        public long g;

        public Spec(String workerClassName) {
            this.workerClassName = workerClassName;
        }
    }

    /** Builder: b is the work spec, c the tags. */
    public static abstract class a_2 {
        public final Class<?> workerClass;
        public final Spec b;
        public final Set<String> c = new HashSet<>();

        protected a_2(Class<?> workerClass) {
            this.workerClass = workerClass;
            b = new Spec(workerClass.getName());
        }

        public abstract v a();
    }
}
