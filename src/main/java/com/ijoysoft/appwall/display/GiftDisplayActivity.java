/*
 * Shows one gift on a screen-size dependent card and tells one caller-supplied listener when the
 * card opens and when the activity is destroyed. The listener is handed over through a static map
 * keyed by a string extra, because an intent cannot carry the object itself.
 */
package com.ijoysoft.appwall.display;

import android.app.Activity;
import android.os.Bundle;

import ad.agent.AdStateListener;
import app.wall.view.WallCard;
import gift.core.GiftEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows one gift full screen (extra "KEY_GIFT") as a WallCard. The caller's listener, kept in
 * listeners under the extra "KEY_LISTENER", is told opened when the card shows and closed when
 * the activity goes.
 */
public class GiftDisplayActivity extends Activity {
    /**
     * Callers put their listener here under a key before starting the activity, and onCreate
     * removes it, so each entry is used at most once and not kept after.
     */
    public static final Map<String, AdStateListener> listeners = new HashMap<>();
    public AdStateListener listener;
    public WallCard card;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GiftEntity gift = getIntent().getParcelableExtra("KEY_GIFT");
        // The entry is removed before the gift check, so it also leaves the map when the activity
        // finishes at once.
        listener = listeners.remove(getIntent().getStringExtra("KEY_LISTENER"));
        if (gift == null) {
            finish();
            return;
        }
        // The big card is for large screens (tablets).
        card = WallCard.create(this, gift, getResources().getConfiguration().smallestScreenWidthDp >= 600);
        // bind() looks its views up in this activity, so the layout goes in first.
        setContentView(card.layoutResId());
        card.bind();
        if (listener != null) {
            listener.onOpened();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (listener != null) {
            listener.onClosed();
            // Clearing the field means onClosed runs at most once.
            listener = null;
        }
    }
}
