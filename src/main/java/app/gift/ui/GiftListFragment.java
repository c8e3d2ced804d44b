/*
 * Fragment that reads the newest stored gift version from the database on a background thread and
 * splits it into two grids: uninstalled gifts at row positions 0–5 go to the wall grid and the
 * rest go to the list grid. It registers itself for load and update events in initViews and
 * removes itself in M; after that, viewDestroyed makes pending work skip the views. initViews,
 * onLoad and onRefresh all go through loadGifts, except that initViews shows the spinner instead
 * when the repository's loader is busy. If the first result has no rows, a network load is started
 * once.
 */
package app.gift.ui;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.GridView;

import app.util.DisplayUtil;
import app.util.FileUtil;
import app.common.util.thread.BackgroundExecutor;
import app.ads.GiftUtils;
import gift.core.GiftEntity;
import gift.core.GiftManager;
import app.gift.wall.R;
import app.gift.wall.data.GiftDataSource;
import app.gift.load.GiftListenerRegistry;
import app.gift.load.GiftLoader;
import app.gift.load.GiftNetLoadTask;
import app.gift.db.GiftDBManager;
import app.ads.gift.util.GiftPathUtils;

import java.util.ArrayList;
import java.util.List;

public class GiftListFragment extends BaseGiftFragment implements GiftDataSource.GiftLoadListener, GiftDataSource.GiftUpdateListener {
    public GridView wallGrid;
    public GridView listGrid;
    /**
     * Cleared by the first result delivered while the view exists, so the empty-result network
     * fetch is tried at most once per fragment instance.
     */
    public boolean firstLoad = true;
    public GiftRecordAdapter wallAdapter;
    public GiftRecordAdapter listAdapter;
    public View gridContainer;
    public View wallTitleView;
    public View listTitleView;
    public View loadingView;
    public View emptyView;

    @Override
    public void M() {
        // Removed from both registries so no further load or update events reach this fragment;
        // work already running checks viewDestroyed instead.
        GiftManager.getInstance().listenerRegistry.loadListeners.remove(this);
        GiftManager.getInstance().listenerRegistry.updateListeners.remove(this);
        viewDestroyed = true;
        E = true;
    }

    @Override
    public void onLoadStart() {
        if (!viewDestroyed) {
            // Keeps showing the grids if either adapter already has items, and switches to the
            // spinner only when both are empty.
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
        wallTitleView = rootView.findViewById(R.id.app_wall_title_view);
        listTitleView = rootView.findViewById(R.id.app_list_title_view);
        loadingView = rootView.findViewById(R.id.item_loading_view);
        emptyView = rootView.findViewById(R.id.item_empty_view);

        // Both grids use the same column count: four in landscape, three otherwise.
        int columnCount = DisplayUtil.isLandscape(activity) ? 4 : 3;
        wallGrid = (GridView) gridContainer.findViewById(R.id.wall_grid_view);
        wallGrid.setNumColumns(columnCount);
        wallAdapter = new GiftRecordAdapter(activity);
        wallGrid.setAdapter(wallAdapter);

        listGrid = (GridView) gridContainer.findViewById(R.id.list_grid_view);
        listGrid.setNumColumns(columnCount);
        listAdapter = new GiftRecordAdapter(activity);
        listGrid.setAdapter(listAdapter);

        // While the repository's loader is busy, the spinner shows and the grids wait for a later
        // onLoad or onRefresh instead of an immediate read.
        if (GiftManager.getInstance().repository.loader.loading) {
            updateState(2);
        } else {
            loadGifts();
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
        if (!viewDestroyed) {
            loadGifts();
        }
    }

    @Override
    public void onRefresh() {
        // Unlike onLoad, this does not check viewDestroyed; the UI-thread half of loadGifts still
        // skips updates once the view is gone.
        loadGifts();
    }

    public final void loadGifts() {
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                GiftDBManager database = GiftDBManager.getInstance();
                final List<GiftEntity> gifts = new ArrayList<>();
                Cursor cursor = null;
                try {
                    // Only rows with the highest version number are read, ordered by _index, so
                    // older stored versions are ignored.
                    cursor = database.dbStore.getDatabase()
                            .rawQuery("select * from gift where version = (select max(version) from gift) order by _index asc",
                            null);
                    if (cursor != null) {
                        int index = 0;
                        while (cursor.moveToNext()) {
                            GiftEntity gift = database.readGift(cursor);
                            // The stored index is replaced by the row's position in this result,
                            // so positions run 0, 1, 2, and so on, and the split at 6 below counts
                            // rows, not stored values.
                            gift.index = index;
                            // Installed state and icon cache are worked out for each row here, off
                            // the UI thread.
                            gift.installed = GiftUtils.isPackageInstalled(activity, gift.packageName);
                            gift.iconCached = FileUtil.exists(GiftPathUtils.getCachePath(gift.thumbUrl));
                            // posterCached is true only when the poster file is cached.
                            String posterPath = gift.posterUrl;
                            gift.posterCached = posterPath != null && FileUtil.exists(GiftPathUtils.getCachePath(posterPath));
                            index++;
                            gifts.add(gift);
                        }
                    }
                } catch (Exception e) {
                    GiftUtils.logError("GameDBManager", e);
                } finally {
                    // The cursor is closed and the store released on every path; an error leaves
                    // gifts holding the rows read so far.
                    GiftUtils.closeQuietly(cursor);
                    database.dbStore.release();
                }
                // The result is handed back even after an error, so a failed read still updates
                // the views with whatever rows were read.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The view may have been destroyed while the query ran; the adapters are
                        // left untouched in that case.
                        if (viewDestroyed) {
                            return;
                        }
                        if (firstLoad) {
                            firstLoad = false;
                            // Nothing stored yet: start a network load once
                            if (gifts.isEmpty()) {
                                GiftDataSource repo = GiftManager.getInstance().repository;
                                if (repo.loaded) {
                                    GiftLoader inLoader = repo.loader;
                                    if (GiftUtils.debugEnabled) {
                                        Log.v("GiftLoadHelper", "loadFromNet:");
                                    }
                                    if (!inLoader.loading) {
                                        // The loader is marked busy before the task starts, so
                                        // other callers that check loading see it as busy.
                                        inLoader.setState(1);
                                        new GiftNetLoadTask(inLoader).start();
                                    }
                                }
                            }
                        }
                        ArrayList<GiftEntity> wallGifts = new ArrayList<>();
                        ArrayList<GiftEntity> listGifts = new ArrayList<>();
                        for (GiftEntity gift : gifts) {
                            // Installed gifts still hold their index positions, so the wall can show
                            // fewer than six.
                            if (!gift.installed) {
                                // For rows 0–8 with row 2 installed, the wall gets 0, 1, 3, 4 and
                                // 5 and the list gets 6, 7 and 8.
                                if (gift.index < 6) {
                                    wallGifts.add(gift);
                                } else {
                                    listGifts.add(gift);
                                }
                            }
                        }
                        wallAdapter.gifts = wallGifts;
                        wallAdapter.notifyDataSetChanged();
                        listAdapter.gifts = listGifts;
                        listAdapter.notifyDataSetChanged();
                        // Shows the empty view when the query found nothing or every gift was
                        // installed.
                        updateState(wallGifts.isEmpty() && listGifts.isEmpty() ? 3 : 1);
                    }
                });
            }
        });
    }

    // 1 = grid, 2 = loading, 3 = empty
    public final void updateState(int state) {
        // Each state shows exactly one of the grid, spinner or empty view; section titles appear
        // only in the grid state, and only above adapters that are not empty.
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
