/*
 * Fragment that shows gifts from the repository's in-memory cache in two grids, using the wall
 * start index from GiftUtils: uninstalled gifts with an index from the start up to start+5 fill
 * the wall grid, and later ones fill the list grid. It registers for load and update events when
 * its view is built and unregisters in M. Unlike the database-backed list fragment, it filters on
 * the calling thread, and onLoad also shows a toast when nothing qualifies.
 */
package app.gift.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.GridView;

import app.util.DisplayUtil;
import app.ads.GiftUtils;
import gift.core.GiftEntity;
import gift.core.GiftManager;
import app.gift.wall.R;
import app.gift.wall.data.GiftDataSource;
import app.gift.load.GiftListenerRegistry;

import java.util.ArrayList;
import java.util.List;

public class GiftWallFragment extends BaseGiftFragment implements GiftDataSource.GiftLoadListener, GiftDataSource.GiftUpdateListener {
    public GridView wallGrid;
    public GridView listGrid;
    /**
     * Both adapters are GiftGridAdapter, whose badges follow the same start index used for the
     * split here.
     */
    public GiftGridAdapter wallAdapter;
    public GiftGridAdapter listAdapter;
    public View gridContainer;
    public View loadingView;
    public View emptyView;
    public View wallTitleView;
    public View listTitleView;

    @Override
    public void M() {
        GiftManager.getInstance().listenerRegistry.loadListeners.remove(this);
        GiftManager.getInstance().listenerRegistry.updateListeners.remove(this);
        // Marks the view as gone so that a pending onLoad returns early.
        viewDestroyed = true;
        E = true;
    }

    @Override
    public void onLoadStart() {
        if (!viewDestroyed) {
            // Switches to the spinner only when both grids are empty; otherwise the current items
            // stay visible.
            updateState(wallAdapter.isEmpty() && listAdapter.isEmpty() ? 2 : 1);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.gift_fragment_wall;
    }

    @Override
    public void initViews(View rootView, LayoutInflater inflater, Bundle savedInstanceState) {
        gridContainer = rootView.findViewById(R.id.grid_container);
        loadingView = rootView.findViewById(R.id.item_loading_view);
        emptyView = rootView.findViewById(R.id.item_empty_view);
        wallTitleView = rootView.findViewById(R.id.app_wall_title_view);
        listTitleView = rootView.findViewById(R.id.app_list_title_view);

        int columnCount = DisplayUtil.isLandscape(activity) ? 4 : 3;
        wallGrid = (GridView) gridContainer.findViewById(R.id.wall_grid_view);
        wallGrid.setNumColumns(columnCount);
        wallAdapter = new GiftGridAdapter(activity);
        wallGrid.setAdapter(wallAdapter);

        listGrid = (GridView) gridContainer.findViewById(R.id.list_grid_view);
        listGrid.setNumColumns(columnCount);
        listAdapter = new GiftGridAdapter(activity);
        listGrid.setAdapter(listAdapter);

        GiftDataSource dataSource = GiftManager.getInstance().repository;
        // Before the repository has loaded, an empty list is used, so the fragment starts in the
        // loading state if the loader is busy and in the empty state otherwise.
        List<GiftEntity> gifts = dataSource.loaded ? dataSource.cache.list : new ArrayList<>(0);
        int startIdx = GiftUtils.getStartIndex("wall");
        ArrayList<GiftEntity> filtered = new ArrayList<>();
        for (GiftEntity gift : gifts) {
            // Entries below the start index and installed ones are dropped here; showGifts splits
            // the rest.
            if (gift.index >= startIdx && !gift.installed) {
                filtered.add(gift);
            }
        }
        // The spinner is shown only when the loader is busy and nothing cached qualifies; cached
        // items are shown even during a load.
        if (dataSource.loader.loading && filtered.isEmpty()) {
            updateState(2);
        } else {
            showGifts(filtered);
        }

        GiftListenerRegistry registry = GiftManager.getInstance().listenerRegistry;
        // The contains checks keep a re-created view from registering this fragment twice.
        if (!registry.loadListeners.contains(this)) {
            registry.loadListeners.add(this);
        }
        if (!registry.updateListeners.contains(this)) {
            registry.updateListeners.add(this);
        }
    }

    @Override
    public void onLoad() {
        // Callbacks can arrive after M; the views are not touched then.
        if (viewDestroyed) {
            return;
        }
        GiftDataSource repository = GiftManager.getInstance().repository;
        List<GiftEntity> gifts = repository.loaded ? repository.cache.list : new ArrayList<>(0);
        int startIndex = GiftUtils.getStartIndex("wall");
        ArrayList<GiftEntity> validGifts = new ArrayList<>();
        for (GiftEntity gift : gifts) {
            if (gift.index >= startIndex && !gift.installed) {
                validGifts.add(gift);
            }
        }
        showGifts(validGifts);
        // A load that leaves nothing to show is reported with a toast as well as the empty view.
        if (validGifts.isEmpty()) {
            GiftUtils.showShortToast(activity, R.string.gift_load_failed);
        }
    }

    @Override
    public void onRefresh() {
        // Same filtering as onLoad, but without the viewDestroyed check or the toast.
        GiftDataSource repository = GiftManager.getInstance().repository;
        List<GiftEntity> gifts = repository.loaded ? repository.cache.list : new ArrayList<>(0);
        int startIndex = GiftUtils.getStartIndex("wall");
        ArrayList<GiftEntity> validGifts = new ArrayList<>();
        for (GiftEntity gift : gifts) {
            if (gift.index >= startIndex && !gift.installed) {
                validGifts.add(gift);
            }
        }
        showGifts(validGifts);
    }

    public final void showGifts(List<GiftEntity> gifts) {
        ArrayList<GiftEntity> wallGifts = new ArrayList<>();
        ArrayList<GiftEntity> listGifts = new ArrayList<>();
        int startIndex = GiftUtils.getStartIndex("wall");
        for (GiftEntity gift : gifts) {
            // With start index 10, indices 10–15 go to the wall and 16 onward go to the list;
            // entries below 10 are skipped, though every caller here has already dropped them.
            if (gift.index < startIndex + 6) {
                if (gift.index >= startIndex) {
                    wallGifts.add(gift);
                }
            } else {
                listGifts.add(gift);
            }
        }
        wallAdapter.gifts = wallGifts;
        wallAdapter.notifyDataSetChanged();
        listAdapter.gifts = listGifts;
        listAdapter.notifyDataSetChanged();
        // The empty state depends on the incoming list rather than on the two split lists; here
        // they agree because callers pass only indices at or above the start.
        updateState(gifts.isEmpty() ? 3 : 1);
    }

    // 1 = grid, 2 = loading, 3 = empty
    public final void updateState(int state) {
        // Each state shows exactly one of the grid, spinner or empty view; titles appear only in
        // the grid state, and only above adapters that are not empty.
        gridContainer.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        loadingView.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(state == 3 ? View.VISIBLE : View.GONE);
        wallTitleView.setVisibility(state == 1 && !wallAdapter.isEmpty() ? View.VISIBLE : View.GONE);
        listTitleView.setVisibility(state == 1 && !listAdapter.isEmpty() ? View.VISIBLE : View.GONE);
        // The rotation is cleared every time and restarted only when the spinner is visible, so a
        // hidden spinner does not keep animating.
        loadingView.clearAnimation();
        if (loadingView.getVisibility() == View.VISIBLE) {
            loadingView.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.appwall_loading_rotate));
        }
    }
}
