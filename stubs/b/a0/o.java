// Stand-in for the minified work-scheduler library's OneTimeWorkRequest: work that runs once.
package b.a0;

public class o extends v {

    public o(a_2 builder) {
        super(builder);
    }

    public static class a_2 extends v.a_2 {
        public a_2(Class<?> workerClass) {
            super(workerClass);
        }

        @Override
        public v a() {
            return new o(this);
        }
    }
}
