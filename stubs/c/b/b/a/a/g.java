// Stand-in for the mobile ads SDK's ad size (width and height in dp).
package c.b.b.a.a;

public class g {
    /** Standard banner, 320x50. */
    public static final g q = new g(320, 50);
    /** Medium rectangle, 300x250. */
    public static final g m = new g(300, 250);

    public final int width;
    public final int height;
    public boolean d;

    public g(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        // The SDK's standard sizes print as, for example, "320x50_mb".
        return width + "x" + height;
    }
}
