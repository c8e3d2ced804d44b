// Stand-in for the Play Billing library's QueryProductDetailsParams: the products (id, type) to look up.
package c.a.a.a;

import c.b.b.a.h.i.s;

public class k {
    public final s<b_2> a;

    public k(a_2 builder) {
        a = builder.a;
    }

    public static class a_2 {
        public s<b_2> a;
    }

    /** One product of the query. */
    public static class b_2 {
        public final String a;
        public final String b;

        public b_2(a_2 builder) {
            a = builder.a;
            b = builder.b;
        }

        public static class a_2 {
            public String a;
            public String b;
        }
    }
}
