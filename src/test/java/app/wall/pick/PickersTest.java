/*
 * Tests the three gift pickers against two stored gifts, a and b, with b at index 1. Each picker
 * runs through the repository, which chooses the next gift from per-picker show counts set in
 * preferences and from counter columns in the gift table. Counters are written in the background,
 * so the first test drains that work before it reads the table. The second test covers a start
 * index, a show limit, skipping an installed gift and the ads gate.
 */
package app.wall.pick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.ads.GiftUtils;
import app.ads.shower.Env;
import app.ads.state.AdState;
import app.gift.db.GiftDBManager;
import app.wall.pick.rule.DialogPicker;
import app.wall.pick.rule.InterstitialPicker;
import app.wall.pick.rule.RatePicker;
import gift.core.GiftEntity;
import gift.core.GiftManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PickersTest {
    GiftEntity a;
    GiftEntity b;

    @Before
    public void setUp() {
        Env.start();
        a = Env.gift("a");
        b = Env.gift("b");
        b.index = 1;
        GiftDBManager.getInstance().saveGifts(Arrays.asList(a, b), false, true);
    }

    <T> T pick(PickStrategy<T> picker) {
        return GiftManager.getInstance().repository.pick(picker);
    }

    /**
     * Reads one counter column for every gift, ordered by package, and joins the values as digits,
     * so "10" means gift a has 1 and gift b has 0.
     */
    String counters(String column) {
        SQLiteDatabase db = GiftDBManager.getInstance().dbStore.getDatabase();
        try (Cursor cursor = db.rawQuery("select " + column + " from gift order by package", null)) {
            StringBuilder counts = new StringBuilder();
            while (cursor.moveToNext()) {
                counts.append(cursor.getInt(0));
            }
            return counts.toString();
        } finally {
            // The database is released in finally, so every call balances its getDatabase even
            // when the query fails.
            GiftDBManager.getInstance().dbStore.release();
        }
    }

    @Test
    public void pickersTakeTurnsAndStoreTheirCounters() throws Exception {
        GiftUtils.getPrefs().putInt("show_count_rate", 1);
        GiftUtils.getPrefs().putInt("show_count_interstitial", 2);
        GiftUtils.getPrefs().putInt("show_count_dialog", 1);
        // rate: one turn each per cycle, then every counter starts over
        assertSame(a, pick(new RatePicker(true)));
        assertSame(b, pick(new RatePicker(true)));
        // With one turn each, a and b each take a turn and then all counters start over, so a
        // comes up again and r_count ends as 1 and 0.
        assertSame(a, pick(new RatePicker(true)));
        // interstitial: two turns each
        assertSame(a, pick(new InterstitialPicker(true)));
        // a takes two turns before b gets one, which leaves i_count at 2 and 1.
        assertSame(a, pick(new InterstitialPicker(true)));
        assertSame(b, pick(new InterstitialPicker(true)));
        // dialog: one showing each, never reset
        assertSame(a, pick(new DialogPicker(true)));
        assertSame(b, pick(new DialogPicker(true)));
        // Dialog counters never reset, so once both gifts have reached their count of 1, nothing
        // is picked.
        assertNull(pick(new DialogPicker(true)));
        // Counter writes run in the background and must finish before the table is read.
        Env.drainBackground();
        assertEquals("10", counters("r_count"));
        assertEquals("21", counters("i_count"));
        assertEquals("11", counters("d_count"));
    }

    @Test
    public void pickersFollowStartIndexLimitAndGates() {
        GiftUtils.getPrefs().putInt("start_index_rate", 1);
        GiftUtils.getPrefs().putInt("show_limit_rate", 1);
        // With the start index at 1 the first pick is b, and under these settings the next pick
        // returns b again.
        assertSame(b, pick(new RatePicker(true)));
        assertSame(b, pick(new RatePicker(true)));
        // an installed start item gives way to the next one
        b.installed = true;
        assertSame(a, pick(new RatePicker(true)));
        // With ads not allowed, the interstitial and dialog pickers return null even though gifts
        // are stored.
        AdState.adsAllowed = false;
        assertNull(pick(new InterstitialPicker(true)));
        assertNull(pick(new DialogPicker(true)));
    }
}
