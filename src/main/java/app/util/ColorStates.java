/*
 * Builds two-state ColorStateLists and holds constant state arrays for reuse.
 */
package app.util;

import android.content.res.ColorStateList;

public class ColorStates {

    public static ColorStateList createColorStateList(int normal, int disabled) {
        // Colors line up by index with states. ColorStateList uses the first matching state set,
        // so the disabled entry must come before the enabled one.
        int[] colors = new int[]{disabled, normal};
        int[][] states = new int[2][];
        states[0] = disabledStates;
        states[1] = enabledStates;
        return new ColorStateList(states, colors);
    }

    public static final int[] emptyStates = {};
    public static final int[] pressedEnabledStates = {android.R.attr.state_pressed, android.R.attr.state_enabled};
    /**
     * A negative attribute id means the state must be absent.
     */
    public static final int[] disabledStates = {-android.R.attr.state_enabled};
    public static final int[] enabledStates = {+android.R.attr.state_enabled};

}
