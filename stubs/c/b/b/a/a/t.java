// Stand-in for the mobile ads SDK's video options and their builder (a: start muted).
package c.b.b.a.a;

public class t {
    public final boolean startMuted;

    public t(a_2 builder) {
        startMuted = builder.a;
    }

    public static class a_2 {
        public boolean a = true;

        public a_2() {
        }
    }
}
