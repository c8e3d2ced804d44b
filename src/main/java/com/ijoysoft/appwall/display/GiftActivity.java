/*
 * Builds a two-tab screen in which both fragments are created at once and the tabs only swap which
 * container is visible. A click on the back view finishes the activity, and a click on any other
 * registered view switches tabs. Because nothing is removed, each fragment keeps its state across
 * tab switches.
 */
package com.ijoysoft.appwall.display;

import android.os.Bundle;
import android.view.View;

import app.gift.ui.GiftListFragment;
import app.gift.ui.GiftWallFragment;

import com.ijoysoft.appwall.R;

/**
 * The gift wall: two tabs, one per fragment. The int extra "type" picks the tab shown first
 * (0 = the wall fragment, otherwise the list fragment); the back view finishes.
 */
public class GiftActivity extends b.l.a.e implements View.OnClickListener {
    public View appTab;
    public View gameTab;
    public View wallContainer;
    public View listContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gift_activity);
        findViewById(R.id.gift_back).setOnClickListener(this);
        appTab = findViewById(R.id.gift_tab_app);
        appTab.setOnClickListener(this);
        gameTab = findViewById(R.id.gift_tab_game);
        gameTab.setOnClickListener(this);
        wallContainer = findViewById(R.id.gift_wall_container);
        listContainer = findViewById(R.id.gift_list_container);
        // Both containers get their fragment at creation, so selectTab never needs to add or
        // replace one.
        addFragment(R.id.gift_wall_container, new GiftWallFragment());
        addFragment(R.id.gift_list_container, new GiftListFragment());
        selectTab(getIntent().getIntExtra("type", 0));
    }

    /**
     * Any non-zero type picks the list tab; for example, type 5 selects gameTab and shows
     * listContainer.
     */
    public void selectTab(int type) {
        appTab.setSelected(type == 0);
        gameTab.setSelected(type != 0);
        wallContainer.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        listContainer.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.gift_back) {
            finish();
        } else {
            // Every view other than the back view and the app tab maps to 1, which is the game
            // tab.
            selectTab(v.getId() == R.id.gift_tab_app ? 0 : 1);
        }
    }

    public interface GiftActivityHost {
    }
}
