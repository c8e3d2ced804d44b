// Stand-in for the minified support library's colour helpers.
package b.i.d;

public class a_2 {

    /** The foreground colour laid over the background colour ("over" blending, alpha included). */
    public static int a(int foreground, int background) {
        int fa = foreground >>> 24, ba = background >>> 24;
        // alpha of the result: what the foreground leaves of the background, added to it
        int outA = 255 - (255 - fa) * (255 - ba) / 255;
        int color = outA << 24;
        for (int shift = 16; shift >= 0; shift -= 8) {
            int fc = (foreground >> shift) & 0xFF, bc = (background >> shift) & 0xFF;
            int c = outA == 0 ? 0 : (fc * fa * 255 + bc * ba * (255 - fa)) / (outA * 255);
            color |= c << shift;
        }
        return color;
    }

    /** The colour with its alpha byte replaced. */
    public static int c(int color, int alpha) {
        // There is no range check here; the library throws IllegalArgumentException for alpha
        // outside 0 to 255.
        return (color & 0x00FFFFFF) | (alpha << 24);
    }
}
