// Stand-in for the play-services preconditions helper: h(ref, msg) is checkNotNull.
package c.b.b.a.e.m;

public class o {
    public static <T> T h(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }
}
