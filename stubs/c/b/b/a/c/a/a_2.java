// Stand-in for the Play services sign-in entry point (Auth): its sign-in API.
package c.b.b.a.c.a;

public class a_2 {
    public static final c.b.b.a.c.a.d.d.f f = new c.b.b.a.c.a.d.d.f();
}
