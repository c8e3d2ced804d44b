/*
 * Holds the GiftActivityHost it is built with in a final field.
 */
package app.gift.ui;

import com.ijoysoft.appwall.display.GiftActivity;

public final class GiftActivityBridge implements c.b.b.b.z.c_2.b_2 {
    public final GiftActivity.GiftActivityHost host;

    public GiftActivityBridge(GiftActivity.GiftActivityHost host) {
        this.host = host;
    }
}
