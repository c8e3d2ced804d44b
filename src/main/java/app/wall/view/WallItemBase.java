/*
 * Base for list rows whose views are built lazily: getView calls createView once, then returns the
 * cached view and ignores useBig on later calls.
 */
package app.wall.view;

import android.content.Context;
import android.view.View;

import gift.core.GiftEntity;

public abstract class WallItemBase {
    public Context context;
    public GiftEntity item;
    public View view;

    public abstract View createView(boolean useBig);

    public WallItemBase(Context context, GiftEntity item) {
        this.context = context;
        this.item = item;
    }

    public View getView(boolean useBig) {
        if (this.view == null) {
            this.view = createView(useBig);
        }
        return this.view;
    }
}
