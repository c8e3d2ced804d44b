// Stand-in for the minified support library's notification builder: collects the fields the
// caller sets and builds a platform Notification from them.
package b.i.b;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

public class i {

    public final Context context;
    public CharSequence title;
    public CharSequence text;
    public CharSequence ticker;
    public Bitmap largeIcon;
    /** content intent */
    public PendingIntent g;
    /** priority */
    public int j;
    /** channel id */
    public String o;
    /** number */
    public int i;
    /** template: icon, when, defaults and flags are copied into the built notification */
    public final Notification q = new Notification();

    public i(Context context, String channelId) {
        this.context = context;
        this.o = channelId;
        q.icon = context.getApplicationInfo().icon;
        q.when = System.currentTimeMillis();
    }

    public i d(CharSequence title) {
        // Title, text and ticker are stored as given here; the library's setters cut each to 5120
        // characters.
        this.title = title;
        return this;
    }

    public i c(CharSequence text) {
        this.text = text;
        return this;
    }

    public i h(CharSequence ticker) {
        this.ticker = ticker;
        return this;
    }

    public i f(Bitmap largeIcon) {
        this.largeIcon = largeIcon;
        return this;
    }

    /** Sets or clears the given Notification.flags bits. */
    public void e(int mask, boolean on) {
        if (on) q.flags |= mask;
        else q.flags &= ~mask;
    }

    @SuppressWarnings("deprecation")
    public Notification a() {
        Notification.Builder builder = new Notification.Builder(context, o)
                .setContentTitle(title)
                .setContentText(text)
                .setTicker(ticker)
                .setContentIntent(g)
                .setSmallIcon(q.icon)
                .setWhen(q.when)
                .setPriority(j)
                .setDefaults(q.defaults)
                .setNumber(i);
        if (largeIcon != null) builder.setLargeIcon(largeIcon);
        Notification n = builder.build();
        n.flags |= q.flags;
        return n;
    }
}
