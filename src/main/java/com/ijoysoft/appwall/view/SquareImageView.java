/*
 * Ties an image's height to its width through one ratio, so the layout only has to fix the width.
 */
package com.ijoysoft.appwall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image whose height follows its measured width: height = width * ratio (square by default).
 */
public class SquareImageView extends ImageView {
    public float ratio = 1.0f;

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** ratio = height / width. */
    public void setRatio(float ratio) {
        this.ratio = ratio;
        // requestLayout makes the new ratio take effect on the next measure pass.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super measures first so the width is known; the height it chose is then overridden
        // whatever heightMeasureSpec asked for.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // The cast truncates: for example, width 301 with ratio 0.5 gives 150.5, stored as 150.
        setMeasuredDimension(width, (int) (width * ratio));
    }
}
