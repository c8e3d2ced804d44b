/*
 * Turns the children of page_container into a tap-to-rate row. Every child shares this click
 * handler, the tapped child's index becomes currentPage, and updateItems repaints all children
 * from it. The constructor paints them all unselected.
 */
package app.ui.dialog;

import android.view.View;
import android.view.ViewGroup;

/**
 * Drives the row of rating items in page_container. Until an item is tapped currentPage stays -1;
 * tapping item i picks page i, highlights items 0..i and enables the dialog's rate action.
 */
public class PageController implements View.OnClickListener {
    public final ViewGroup pageContainer;
    public int currentPage = -1;
    public Listener listener;

    public PageController(ViewGroup pageContainer) {
        this.pageContainer = pageContainer;
        for (int i = 0, size = pageContainer.getChildCount(); i < size; i++) {
            pageContainer.getChildAt(i).setOnClickListener(this);
        }
        updateItems();
    }

    @Override
    public void onClick(View v) {
        // Tapping a lower item lowers the rating, and tapping the same item again leaves it as it
        // is.
        currentPage = pageContainer.indexOfChild(v);
        updateItems();
        // The dialog disables its rate action until a rating is picked.
        View action = pageContainer.getRootView().findViewById(R.id.ad_rate);
        if (action != null) {
            action.setEnabled(true);
        }
    }

    public final void updateItems() {
        for (int i = 0, size = pageContainer.getChildCount(); i < size; i++) {
            View item = pageContainer.getChildAt(i);
            // Example: with currentPage 2 in a row of five, items 0, 1 and 2 are selected at full
            // alpha and items 3 and 4 are dimmed to 0.4; with -1 all are dimmed.
            item.setSelected(i <= currentPage);
            item.setAlpha(i <= currentPage ? 1f : 0.4f);
        }
    }

    public interface Listener {
    }
}
