/*
 * Adds nothing to ImageView beyond the two-argument constructor that layout inflation uses.
 */
package com.ijoysoft.appwall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The poster of a full-screen gift card; its size comes from the layout (PosterWallCard tunes it).
 */
public class GiftPosterView extends ImageView {
    public GiftPosterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
