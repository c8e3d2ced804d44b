/*
 * Keeps a static list of views, adding each one at most once, checked by equality.
 */
package app.ads.state;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ViewTracker {

    public static final List<View> views = new ArrayList<>();

    public static void trackView(View v) {
        if (!views.contains(v)) {
            views.add(v);
        }
    }

}
