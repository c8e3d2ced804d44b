/*
 * Maps progress linearly from 1 down to 0.5 at the midpoint, then back up to 1 at the end.
 */
package app.ui.dialog;

import android.view.animation.Interpolator;

public class EaseInterpolator implements Interpolator {
    public EaseInterpolator(AdRateDialog dialog) {
    }

    public float getInterpolation(float f) {
        if (f < 0.5f) {
            return 1.0f + ((f / 0.5f) * -0.5f);
        }
        return 0.5f + (((f - 0.5f) / 0.5f) * 0.5f);
    }
}
