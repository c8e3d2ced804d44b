/*
 * Holds the switches that decide which system-bar insets a layout keeps as padding, and zeroes the
 * other sides of a given inset rectangle in place. The listener list is shared state that the
 * owning layout reads each time insets are applied.
 */
package app.insets;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

public class InsetsPadding {
    public boolean statusBarPadding = false;
    public boolean navigationBarPadding = true;
    public boolean navigationBarPaddingLeft = true;
    public boolean navigationBarPaddingRight = true;
    public boolean navigationBarPaddingBottom = true;

    public final List<InsetsListener> insetsListeners = new ArrayList<>();

    public void applyPadding(Rect insets, boolean rtl) {
        if (!statusBarPadding) {
            insets.top = 0;
        }
        // The left and right flags mean the start and end sides. In RTL the left flag clears the
        // right edge and the right flag clears the left edge. navigationBarPadding false clears
        // left, right and bottom, whatever the side flags say.
        if (!navigationBarPadding || !navigationBarPaddingLeft) {
            if (rtl) {
                insets.right = 0;
            } else {
                insets.left = 0;
            }
        }
        if (!navigationBarPadding || !navigationBarPaddingRight) {
            if (rtl) {
                insets.left = 0;
            } else {
                insets.right = 0;
            }
        }
        if (!navigationBarPadding || !navigationBarPaddingBottom) {
            insets.bottom = 0;
        }
    }
}
