/*
 * Static helpers for an app-wall gift feature, grouped around a few flows. Images load from a
 * memory cache, then a disk cache file, then a download. Each HTTP request runs an HttpTask
 * through prepare, configure, parse and finish callbacks, with a watchdog timer and a retry loop.
 * Gift XML is parsed into GiftEntity objects, and counters kept in old preferences are moved onto
 * them before they are saved to the gift database. Shared static state is the debug flag that
 * gates all logging, the last toast shown, and a lazily created SharedPrefs store; the remaining
 * methods build drawables, read the network and package state, and close resources.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.util.Xml;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import app.util.ActivityLifecycle;
import app.util.ColorStates;
import app.util.FileUtil;
import app.util.Logger;
import app.util.Handlers;
import app.util.SafeHandler;
import app.util.ToastMessageTask;
import app.util.http.ConnectionHolder;
import app.util.http.ConnectionWatchdog;
import app.prefs.SharedPrefs;
import app.privacy.PrivacyLoader;
import app.country.CountryDbManager;
import app.gift.db.GiftDBManager;
import ad.prefs.AdPrefs;
import gift.core.GiftEntity;
import gift.core.GiftInfo;
import gift.core.config.ShowConfig;
import gift.core.image.BitmapDownloader;
import gift.core.image.BitmapFileLoader;
import gift.core.image.BitmapMemoryCache;
import gift.core.image.ImageTarget;
import gift.core.net.task.DownloadParams;
import gift.core.net.task.HttpTask;
import app.ads.gift.util.GiftPathUtils;
import gift.core.util.PropertiesLoader;
import com.ijoysoft.appwall.R;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;

public final class GiftUtils {
    /**
     * Last toast shown by showToastNow; it is cancelled before the next one is created, so only
     * one stays on screen.
     */
    public static Toast currentToast = null;
    /**
     * Gates every debug log in this class, including logError, so failures pass silently when it
     * is false.
     */
    public static boolean debugEnabled;
    /**
     * Lazily created by getPrefs under a lock; read it through getPrefs rather than directly,
     * since it is null until the first call.
     */
    public static SharedPrefs prefs;
    public static PrivacyLoader settings;

    /**
     * Shows a placeholder, then fills the view from the memory cache, the cached file or the
     * network, in that order of preference.
     */
    public static void loadImage(ImageView imageView, String url) {
        Drawable placeholder = b.b.d.a.a_2.b(imageView.getContext(), R.drawable.gift_default_icon);
        ImageTarget loader = new ImageTarget(imageView, placeholder);
        // The target is read through viewRef, so a view that has already been released is simply
        // skipped here.
        ImageView target = loader.viewRef.get();
        if (target != null) {
            // Tags the view with the url under gift_url_tag before any load starts, so the tag
            // always names the latest request for that view.
            target.setTag(R.id.gift_url_tag, url);
        }

        // A null url cannot be cached or fetched, so the target is failed at once.
        if (url == null) {
            loader.onLoadFailed(url);
        } else {
            Bitmap cached = BitmapMemoryCache.get(url);
            if (cached != null) {
                // A memory hit completes synchronously and skips the placeholder entirely.
                loader.onLoadSuccess(url, cached);
            } else {
                ImageView viewRef = loader.viewRef.get();
                if (viewRef != null) {
                    viewRef.setImageDrawable(loader.placeholder);
                }

                // The disk cache file for a url comes from GiftPathUtils; preloadImage and
                // loadBitmap use the same path, so all three share one cache.
                String path = GiftPathUtils.getCachePath(url);
                if (FileUtil.exists(path)) {
                    // Joins a pending file load for the same url and path, so several views
                    // waiting on one image cause only one decode.
                    BitmapFileLoader.LoadTask task = BitmapFileLoader.findTask(url, path);
                    if (task == null) {
                        task = new BitmapFileLoader.LoadTask(url, path);
                        // The target is added before the task is queued and executed, so the task
                        // cannot finish before this view is registered on it.
                        synchronized (task.targets) {
                            task.targets.add(loader);
                        }

                        synchronized (BitmapFileLoader.pendingTasks) {
                            BitmapFileLoader.pendingTasks.add(task);
                        }

                        BitmapFileLoader.executor.execute(task);
                    } else {
                        synchronized (task.targets) {
                            task.targets.add(loader);
                        }
                    }
                } else {
                    // No cached file means the image is fetched over the network and written to
                    // path for later calls.
                    BitmapDownloader.download(loader, url, path);
                }
            }
        }
    }

    /**
     * Runs one attempt per loop pass and repeats while shouldRetry returns true; the result of the
     * last attempt is returned, and an exception on any attempt is turned into a result by onError
     * rather than thrown.
     */
    public static <T> T loadDataFromUrl(HttpTask<T> httpWork) {
        String url = null;
        HttpURLConnection connection;
        int id;
        T result = null;
        do {
            // Reset on each pass so the finally block never cancels or disconnects a previous
            // attempt's timer or connection.
            connection = null;
            id = 0;

            try {
                httpWork.onPrepare();
                url = httpWork.getUrl();
                if (debugEnabled) {
                    Log.i("GiftHttpManager", "loadDataFromUrl:" + url);
                }

                connection = (HttpURLConnection) (new URL(url)).openConnection();
                connection.setRequestMethod("GET");
                connection.setConnectTimeout(15000);
                // Both timeouts are in milliseconds: 15 s to connect and 451 s to read.
                connection.setReadTimeout(451000);
                ConnectionWatchdog httpManager = ConnectionWatchdog.getInstance();
                ConnectionHolder holder = new ConnectionHolder(connection);
                // Schedules a timeout message for this request; it is cancelled by id once the request ends
                int requestId = httpManager.counter.incrementAndGet();
                Handler handler = httpManager.getHandler();
                // The watchdog delay of 466000 ms equals the connect timeout plus the read timeout
                // (15000 + 451000). It is scheduled before connect, so a stall in connect or in
                // parseResponse is also covered.
                handler.sendMessageDelayed(handler.obtainMessage(requestId,
                        new ConnectionWatchdog.TimeoutTask(holder)), 466000L);
                // id stays 0 until the timer is scheduled, so failures before this point pass 0 to
                // cancel.
                id = requestId;
                httpWork.configureConnection(connection);
                connection.connect();
                result = httpWork.parseResponse(url, connection);
            } catch (Exception ex) {
                logError("GiftHttpManager", ex);
                result = httpWork.onError(ex);
            } finally {
                // The finally order is to cancel the timer, then close the connection, then call
                // onFinish, and it runs on success and on failure alike.
                ConnectionWatchdog.getInstance().cancel(id);
                disconnectQuietly(connection);
                httpWork.onFinish();
                if (debugEnabled) {
                    Log.i("GiftHttpManager", "loadDataFromUrl result:" + result);
                }

            }
        } while (httpWork.shouldRetry());

        return result;
    }

    /**
     * Walks the XML with a pull parser and starts a new GiftEntity at each gift tag; the child
     * tags fill fields on the most recently started entity.
     */
    public static List<GiftEntity> parseGifts(String content, String imageBaseUrl, String marketSuffix, String version) {
        List<GiftEntity> giftEntities = new ArrayList<>();
        ByteArrayInputStream inputStream = null;

        try {
            // A null content throws inside the try block, is logged, and yields an empty list.
            inputStream = new ByteArrayInputStream(content.getBytes());
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(inputStream, "UTF-8");
            int eventType = parser.getEventType();
            // A placeholder entity that is never added to the list, so child tags appearing before
            // the first gift tag are read and then dropped.
            GiftEntity giftEntity = new GiftEntity();

            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_TAG:
                        String tagName = parser.getName();
                        if ("gift".equals(tagName)) {
                            giftEntity = new GiftEntity();
                            giftEntities.add(giftEntity);
                        } else if ("title".equals(tagName)) {
                            giftEntity.title = parser.nextText();
                        } else if ("detailed".equals(tagName)) {
                            giftEntity.description = parser.nextText();
                        } else if ("icon_imagePath".equals(tagName)) {
                            // The base url is prefixed as plain text, for example base "img/" and
                            // text "a.png" give "img/a.png".
                            giftEntity.thumbUrl = imageBaseUrl + parser.nextText();
                        } else if ("posterPath".equals(tagName)) {
                            giftEntity.posterUrl = imageBaseUrl + parser.nextText();
                        } else if ("marketUrl".equals(tagName)) {
                            // The suffix is appended after the market url text; migrateGiftList
                            // passes the referrer query from GiftInfo here.
                            giftEntity.marketUrl = parser.nextText() + marketSuffix;
                        } else if ("packageName".equals(tagName)) {
                            giftEntity.packageName = parser.nextText();
                        } else if ("apptype".equals(tagName)) {
                            giftEntity.appType = parser.nextText();
                        } else if ("showTarget".equals(tagName)) {
                            giftEntity.showTarget = parser.nextText();
                        }
                        break;
                }

                eventType = parser.next();
            }
        } catch (Exception ex) {
            // A parse error stops the walk but keeps every entity read so far; they still get an
            // index and version below.
            logError("GiftMigration", ex);
        } finally {
            closeQuietly(inputStream);
        }

        int i = 0;

        // Indices follow document order from 0, for example three gift tags get 0, 1 and 2.
        for (int length = giftEntities.size(); i < length; ++i) {
            GiftEntity giftEntity = giftEntities.get(i);
            giftEntity.index = i;
            giftEntity.version = version;
        }

        return giftEntities;
    }

    /**
     * Moves gift data kept in old preference keys into the gift database; any exception is
     * swallowed, so a failed migration leaves the database untouched only if the failure comes
     * before saveGifts.
     */
    public static void migrateGiftList(GiftInfo giftInfo, SharedPreferences sharedPreferences, String data, String version) {
        try {
            // The stored image base url wins over the default from GiftInfo.
            String imageBaseUrl = sharedPreferences.getString("preference_image_base_url", giftInfo.iconUrl);
            List<GiftEntity> giftEntities = parseGifts(data, imageBaseUrl, giftInfo.buildReferrerQuery(), version);
            List<String> clickedPkgNames = new ArrayList<>();
            String packageNames = sharedPreferences.getString("preference_clicked_packagenames", null);
            if (packageNames != null) {
                // Package lists are stored as one string joined by "&"; the empty pieces that
                // leading, trailing or doubled separators produce are skipped.
                for (String packageName : packageNames.split("&")) {
                    if (!TextUtils.isEmpty(packageName)) {
                        clickedPkgNames.add(packageName);
                    }
                }
            }

            List<String> updatedPkgNames = new ArrayList<>();
            packageNames = sharedPreferences.getString("preference_update_packagenames", null);
            if (packageNames != null) {
                for (String packageName : packageNames.split("&")) {
                    if (!TextUtils.isEmpty(packageName)) {
                        updatedPkgNames.add(packageName);
                    }
                }
            }

            for (GiftEntity giftEntity : giftEntities) {
                String packageName = giftEntity.packageName;
                // Per-package counters live under keys built from the package name and default to
                // 0 when absent.
                giftEntity.rateCount = sharedPreferences.getInt("preference_rate_show_" + packageName, 0);
                giftEntity.dialogCount = sharedPreferences.getInt("preference_display_count_" + packageName, 0);
                giftEntity.listCount = sharedPreferences.getInt("preference_list_show_" + packageName, 0);
                int index = clickedPkgNames.indexOf(packageName);
                if (index >= 0) {
                    giftEntity.clicked = 1;
                    // A matched name is removed, so once the loop ends the list holds only names
                    // that no parsed gift claimed; if a name is stored twice, one copy per
                    // matching gift is consumed.
                    clickedPkgNames.remove(index);
                }

                index = updatedPkgNames.indexOf(packageName);
                if (index >= 0) {
                    giftEntity.rewarded = true;
                    updatedPkgNames.remove(index);
                }
            }

            GiftDBManager.getInstance().saveGifts(giftEntities, true, true);
            // The leftover clicked and updated names, which match no gift in the new data, are
            // handed to the database separately.
            GiftDBManager.getInstance().markPackages(clickedPkgNames, updatedPkgNames);
            if (debugEnabled) {
                Log.e("GiftMigration", "migrateGiftList giftEntities:" + sizeOf(giftEntities));
                return;
            }
        } catch (Exception exception) {
            if (debugEnabled) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Opens url with ACTION_VIEW and returns true if startActivity returned without throwing,
     * false if any step threw.
     */
    public static boolean openAppStore(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            boolean hasMarket = false;

            try {
                // A missing package makes getPackageInfo throw; that is logged and the intent
                // stays untargeted.
                if (context.getPackageManager().getPackageInfo("com.android.vending", PackageManager.GET_CONFIGURATIONS) != null) {
                    hasMarket = true;
                }
            } catch (Exception ex) {
                Logger.logError("AppUtil", ex);
            }

            if (hasMarket) {
                // When the store package named here exists, the intent is pinned to it; otherwise
                // any app that handles the url may open it.
                intent.setPackage("com.android.vending");
            }

            intent.setData(Uri.parse(url));
            // NEW_TASK is required because context may be an Application rather than an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception ex) {
            Logger.logError("AppUtil", ex);
            return false;
        }
    }

    /**
     * Warms the disk cache only: it downloads with no target and skips the download when the file
     * already exists, without consulting the memory cache.
     */
    public static void preloadImage(String url) {
        if (debugEnabled) {
            Log.i("AppWallBitmapLoader", "url:" + url);
        }

        String path = GiftPathUtils.getCachePath(url);
        if (!FileUtil.exists(path)) {
            BitmapDownloader.download(null, url, path);
        }
    }

    /**
     * Toasts must be created on the main thread, so calls from other threads are posted to the
     * main handler as a ToastMessageTask.
     */
    public static void showToast(Context context, int length, CharSequence text) {
        Thread currentThread = Thread.currentThread();
        Thread mainThread = Looper.getMainLooper().getThread();
        if (currentThread == mainThread) {
            showToastNow(context, length, text);
        } else {
            Handlers mainHandler = Handlers.get();
            ToastMessageTask task = new ToastMessageTask(context, length, text);
            mainHandler.handler.post(task);
        }
    }

    /**
     * On Lollipop and later it returns a ripple in pressedColor over a filled oval, with an oval
     * mask that clips the ripple to the circle.
     */
    public static Drawable createCircleDrawable(int color, int pressedColor) {
        GradientDrawable circleDrawable = new GradientDrawable();
        circleDrawable.setShape(GradientDrawable.OVAL);
        circleDrawable.setColor(color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
            return new RippleDrawable(ColorStateList.valueOf(pressedColor), circleDrawable, drawable);
        }

        GradientDrawable bgPatches = new GradientDrawable();
        bgPatches.setShape(GradientDrawable.OVAL);
        // Before Lollipop there is no ripple, so the pressed state shows a solid oval whose color
        // is pressedColor passed through b.i.d.a_2.c with 26.
        pressedColor = b.i.d.a_2.c(pressedColor, 26);
        bgPatches.setColor(pressedColor);
        StateListDrawable drawable = new StateListDrawable();
        // A StateListDrawable uses the first entry whose states match, and the empty state set
        // matches every state, so the pressed entry must be added first.
        drawable.addState(ColorStates.pressedEnabledStates, bgPatches);
        drawable.addState(ColorStates.emptyStates, circleDrawable);
        drawable.setState(ColorStates.emptyStates);
        return drawable;
    }

    /**
     * Same scheme as createCircleDrawable, but with corner radius radius on every layer.
     */
    public static Drawable createRoundRectDrawable(int color, int pressedColor, float radius) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            GradientDrawable roundRectDrawable = new GradientDrawable();
            roundRectDrawable.setCornerRadius(radius);
            roundRectDrawable.setColor(color);
            // RoundRectShape takes eight values, an x and y radius for each of the four corners,
            // so all eight are set to radius.
            float[] outerRadii = new float[8];
            Arrays.fill(outerRadii, radius);
            RoundRectShape roundRect = new RoundRectShape(outerRadii, null, null);
            ShapeDrawable maskDrawable = new ShapeDrawable(roundRect);
            return new RippleDrawable(ColorStateList.valueOf(pressedColor), roundRectDrawable, maskDrawable);
        } else {
            pressedColor = b.i.d.a_2.c(pressedColor, 26);
            StateListDrawable drawable = new StateListDrawable();
            GradientDrawable normalDrawable = new GradientDrawable();
            normalDrawable.setColor(color);
            normalDrawable.setCornerRadius(radius);
            GradientDrawable pressedDrawable = new GradientDrawable();
            pressedDrawable.setColor(pressedColor);
            pressedDrawable.setCornerRadius(radius);
            drawable.addState(ColorStates.pressedEnabledStates, pressedDrawable);
            drawable.addState(ColorStates.emptyStates, normalDrawable);
            drawable.setState(ColorStates.emptyStates);
            return drawable;
        }
    }

    /**
     * Builds download parameters from the application context: it loads two property files and a
     * country tag looked up in the country database.
     */
    public static DownloadParams buildDownloadParams() {
        DownloadParams downloadTask = new DownloadParams();
        Context context = ActivityLifecycle.getInstance().application;
        downloadTask.context = context;
        downloadTask.popProperties = PropertiesLoader.load(context, "pop.properties");
        downloadTask.gameProperties = PropertiesLoader.load(context, "pop_game.properties");
        String countryCode = null;

        try {
            // getISO3Country can throw when the locale has no three-letter code, so the
            // configuration locale is tried first and the default locale second.
            countryCode = context.getResources().getConfiguration().locale.getISO3Country();
        } catch (Exception ex) {
            logError("GiftDownloader", ex);
        }

        if (countryCode == null) {
            try {
                countryCode = Locale.getDefault().getISO3Country();
            } catch (Exception ex) {
                logError("GiftDownloader", ex);
            }
        }

        // Double-checked creation of the shared CountryDbManager, using the application context so
        // no Activity is held.
        if (CountryDbManager.instance == null) {
            synchronized (CountryDbManager.class) {
                if (CountryDbManager.instance == null) {
                    CountryDbManager.instance = new CountryDbManager(context.getApplicationContext());
                }
            }
        }

        CountryDbManager countryManager = CountryDbManager.instance;
        // Kept as "default" when no row matches or the query fails.
        String tag = "default";
        if (countryCode != null) {
            countryCode = countryCode.toLowerCase();
        }

        Cursor cursor = null;

        try {
            SQLiteDatabase database = countryManager.store.getDatabase();
            // The same lower-cased code is bound to both placeholders, so a row matches on either
            // its iso2 or its iso3 column.
            String[] selectionArgs = new String[]{countryCode, countryCode};
            cursor = database.query("country",
                    new String[]{"tag"},
                    "iso2 = ? or iso3 = ?",
                    selectionArgs, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                tag = cursor.getString(0);
            }
        } catch (Exception ex) {
            Logger.logError("CountryHelper", ex);
        } finally {
            closeCursor(cursor);
            // release runs in finally to pair with getDatabase even when the query throws.
            countryManager.store.release();
        }

        downloadTask.countryTag = tag;
        return downloadTask;
    }

    /**
     * Returns 0 when the store has no preferences or no "lastTime" entry.
     */
    public static long getLastTime() {
        SharedPrefs prefs = getPrefs();
        SharedPreferences sharedPreferences = prefs.getPreferences();
        return sharedPreferences != null ? sharedPreferences.getLong("lastTime", 0L) : 0L;
    }

    /**
     * Returns the MD5 of key as 32 lowercase hex characters; each byte is masked to 0..255 and
     * padded to two digits, for example 0x0A gives "a", which becomes "0a".
     */
    public static String md5(String key) {
        MessageDigest messageDigest;
        try {
            byte[] keyBytes = key.getBytes();
            messageDigest = MessageDigest.getInstance("MD5");
            keyBytes = messageDigest.digest(keyBytes);
            StringBuilder builder = new StringBuilder();

            for (byte b : keyBytes) {
                int value = b & 0xFF;
                String hex = Integer.toHexString(value);
                if (hex.length() == 1) {
                    builder.append('0');
                }

                builder.append(hex);
            }

            return builder.toString();
        } catch (Exception ex) {
            Logger.logError("MD5Util", ex);
            // On any failure it returns the decimal String.hashCode instead; a null key throws at
            // getBytes and ends here with "0".
            int hashCode = 0;
            if (key != null) {
                hashCode = key.hashCode();
            }

            return String.valueOf(hashCode);
        }
    }

    /**
     * The default start index is 2 for "banner" and 0 for every other type.
     */
    public static int getStartIndex(String type) {
        return getPrefs().getInt("start_index_" + type, "banner".equals(type) ? 2 : 0);
    }

    /**
     * Returns "0" both when the preferences are unavailable and when no version is stored.
     */
    public static String getVersion() {
        SharedPrefs prefs = getPrefs();
        SharedPreferences sharedPreferences = prefs.getPreferences();
        return sharedPreferences == null ? "0" : sharedPreferences.getString("version", "0");
    }

    /**
     * Returns false rather than throwing when the lifecycle holder has no application yet.
     */
    public static boolean isNetworkAvailable() {
        Application application = ActivityLifecycle.getInstance().application;
        return application != null && isNetworkConnected(application);
    }

    /**
     * Each line is appended with "\n", so line terminators become "\n" and non-empty output ends
     * with one; an IOException returns null, and a null charsetName uses the platform default.
     */
    public static String readStreamToString(InputStream inputStream, String charsetName) {
        BufferedReader reader = null;

        try {
            Charset charset = null;
            if (charsetName == null) {
                charset = Charset.defaultCharset();
            } else {
                charset = Charset.forName(charsetName);
            }

            reader = new BufferedReader(new InputStreamReader(inputStream, charset));
            StringBuffer buffer = new StringBuffer();

            while (true) {
                String line = reader.readLine();
                if (line == null) {
                    return buffer.toString();
                }

                buffer.append(line);
                buffer.append("\n");
            }
        } catch (IOException ex) {
            Logger.logError("IOUtil", ex);
        } finally {
            closeQuietly(reader);
        }

        return null;
    }

    /**
     * Clears every given bit, for example target 0b0111 with flag 0b0010 gives 0b0101; no flags
     * return target unchanged.
     */
    public static int clearFlags(int target, int... flags) {
        for (int flag : flags) {
            target &= ~flag;
        }

        return target;
    }

    // Wraps the toast's internal handler so that exceptions thrown while showing it are contained
    public static void hookToastHandler(Toast toast) {
        // Runs only on API 25 and later; on any reflection failure the toast is left as it was.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            Class<?> classType = Toast.class;

            try {
                // Replaces the handler inside the toast's mTN object with a SafeHandler wrapping
                // the original, reached by reflection because both fields are private.
                Field tNField = classType.getDeclaredField("mTN");
                tNField.setAccessible(true);
                Class<?> tNClass = tNField.getType();
                Field handlerField = tNClass.getDeclaredField("mHandler");
                handlerField.setAccessible(true);
                Object tn = tNField.get(toast);
                Handler handler = (Handler) handlerField.get(tn);
                SafeHandler safeHandler = new SafeHandler(handler);
                handlerField.set(tn, safeHandler);
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Passing true hides the view with GONE and false shows it; the flag is used exactly as named
     * in the signature.
     */
    public static void setHidden(View view, boolean visible) {
        view.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    public static void showShortToast(Context context, int resId) {
        // Length 0 equals Toast.LENGTH_SHORT.
        showToast(context, 0, context.getResources().getString(resId));
    }

    @SuppressLint("ShowToast")
    public static void showToastNow(Context context, int length, CharSequence text) {
        // Cancelling the previous toast first means rapid calls replace each other instead of
        // queueing.
        if (currentToast != null) {
            currentToast.cancel();
        }

        // Created with empty text and the application context, then given its real duration and
        // text after the handler hook is in place.
        currentToast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
        hookToastHandler(currentToast);
        currentToast.setDuration(length);
        currentToast.setText(text);
        currentToast.show();
    }

    /**
     * ORs each flag into source; the zero branch gives the same result as OR, for example 0 with
     * flags 1 and 4 gives 5.
     */
    public static int orFlags(int source, int... flags) {
        for (int flag : flags) {
            if (source == 0) {
                source = flag;
            } else {
                source |= flag;
            }
        }

        return source;
    }

    /**
     * Deletes old gift keys by prefix; each prefix also matches any longer key that starts with
     * it, and commit writes the change synchronously.
     */
    public static void clearOldPrefs(SharedPreferences sharedPreferences) {
        Map<String, ?> map = sharedPreferences.getAll();
        if (map != null && !map.isEmpty()) {
            List<String> keys = new ArrayList<>();
            Set<String> keySet = map.keySet();
            collectKeysWithPrefix(keys, keySet, "preference_gift_version");
            collectKeysWithPrefix(keys, keySet, "preference_update_interval");
            collectKeysWithPrefix(keys, keySet, "preference_update_subinterval");
            collectKeysWithPrefix(keys, keySet, "preference_appwall_data");
            collectKeysWithPrefix(keys, keySet, "preference_last_appwall_update");
            collectKeysWithPrefix(keys, keySet, "preference_clicked_packagenames");
            collectKeysWithPrefix(keys, keySet, "preference_update_packagenames");
            collectKeysWithPrefix(keys, keySet, "preference_image_base_url");
            collectKeysWithPrefix(keys, keySet, "preference_last_succeed_url");
            collectKeysWithPrefix(keys, keySet, "preference_rate_show_");
            collectKeysWithPrefix(keys, keySet, "preference_display_count_");
            collectKeysWithPrefix(keys, keySet, "preference_list_show_");
            // Skips opening an editor when nothing matched.
            if (!keys.isEmpty()) {
                SharedPreferences.Editor editor = sharedPreferences.edit();

                for (String key : keys) {
                    editor.remove(key);
                }

                editor.commit();
            }

        }
    }

    /**
     * A null argument is ignored, and a failing close is logged, not thrown.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                Logger.logError("IOUtil", e);
            }
        }
    }

    public static void disconnectQuietly(HttpURLConnection httpURLConnection) {
        if (httpURLConnection != null) {
            try {
                httpURLConnection.disconnect();
            } catch (Exception e) {
                Logger.logError("IOUtil", e);
            }
        }
    }

    /**
     * Closes only a cursor that is non-null and still open.
     */
    public static void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    /**
     * The cast truncates, for example 1.5 dp at density 1.5 gives 2.25 and then 2.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                context.getResources().getDisplayMetrics());
    }

    public static void logError(String tag, Exception exception) {
        if (debugEnabled) {
            Log.e(tag, getStackTraceText(exception));
        }
    }

    /**
     * Ends the transaction only when one is open, so it can be called from finally blocks whether
     * or not begin succeeded.
     */
    public static void endTransactionSafely(SQLiteDatabase database) {
        if (database != null && database.inTransaction()) {
            database.endTransaction();
        }
    }

    /**
     * Appends matches to keys without clearing it, so several calls build up one list; null keys
     * are skipped.
     */
    public static void collectKeysWithPrefix(List<String> keys, Set<String> set, String prefix) {
        for (String key : set) {
            if (key != null && key.startsWith(prefix)) {
                keys.add(key);
            }
        }
    }

    public static SharedPrefs getPrefs() {
        if (prefs == null) {
            // Double-checked creation of the "appwall_gift" store under the AdPrefs class lock.
            synchronized (AdPrefs.class) {
                if (prefs == null) {
                    prefs = new SharedPrefs("appwall_gift");
                }
            }
        }

        return prefs;
    }

    public static int getShowCount(String type) {
        // Stored counts override the per-type default from ShowConfig.
        return getPrefs().getInt("show_count_" + type, ShowConfig.getDefaultShowCount(type));
    }

    public static int getShowLimit(String type) {
        return getPrefs().getInt("show_limit_" + type, ShowConfig.getDefaultShowLimit(type));
    }

    /**
     * Returns the full printed stack trace, or "Unknown error!" for a null throwable or when
     * printing fails.
     */
    public static String getStackTraceText(Throwable throwable) {
        if (throwable == null) {
            return "Unknown error!";
        } else {
            PrintWriter writer = null;

            String stackTraceText;
            try {
                StringWriter stringWriter = new StringWriter();
                writer = new PrintWriter(stringWriter);
                throwable.printStackTrace(writer);
                stackTraceText = stringWriter.toString();
                return stackTraceText;
            } catch (Exception ex) {
                if (Logger.debug) {
                    ex.printStackTrace();
                }
            } finally {
                closeQuietly(writer);
            }

            return "Unknown error!";
        }
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            // Requires both isConnected and the CONNECTED state; a null manager or no active
            // network gives false.
            if (networkInfo != null && networkInfo.isConnected() && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }

        return false;
    }

    public static boolean isLightColor(int color) {
        // Weighted luma on the 0..255 scale: white gives 255 and is light, mid-grey 128 gives 128
        // and is not, and pure red gives 76.
        int result = (int) (Color.red(color) * 0.299F + Color.green(color) * 0.587F + Color.blue(color) * 0.114F);
        return result >= 192;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // The app's own package counts as installed without a lookup; for any other package a
            // missing one makes getPackageInfo throw, which returns false.
            if (!context.getPackageName().equals(packageName)) {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_CONFIGURATIONS);
                if (packageInfo == null) {
                    return false;
                }
            }

            return true;
        } catch (Exception ex) {
        }
        return false;
    }

    /**
     * A null collection counts as size 0.
     */
    public static <T> int sizeOf(Collection<T> collection) {
        return collection == null ? 0 : collection.size();
    }

    /**
     * Synchronous and never downloads: it returns the memory copy, else decodes the cached file
     * and stores the result in memory, else returns null.
     */
    public static Bitmap loadBitmap(String url) {
        Bitmap bitmap = BitmapMemoryCache.get(url);
        if (bitmap != null) {
            return bitmap;
        } else {
            bitmap = BitmapFileLoader.loadFromFile(url, GiftPathUtils.getCachePath(url));
            if (bitmap != null) {
                BitmapMemoryCache.put(url, bitmap);
            }

            return bitmap;
        }
    }
}
