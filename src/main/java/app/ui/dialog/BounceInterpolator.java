/*
 * Maps animation progress linearly up to 1 at the midpoint, then down to -0.5 at the end.
 */
package app.ui.dialog;

import android.view.animation.Interpolator;

public class BounceInterpolator implements Interpolator {
    public BounceInterpolator() {
    }

    public float getInterpolation(float f) {
        if (f < 0.5f) {
            return f / 0.5f;
        }
        return 1.0f + (((f - 0.5f) / 0.5f) * -1.5f);
    }
}
