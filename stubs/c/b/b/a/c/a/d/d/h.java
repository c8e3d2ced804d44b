// Stand-in for the Play services sign-in helper: its logger.
package c.b.b.a.c.a.d.d;

public class h {
    public static final c.b.b.a.e.n.a_2 a = new c.b.b.a.e.n.a_2();
}
