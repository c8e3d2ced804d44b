/*
 * Helpers for the gift wall: the disk path of a cached image, a description sized by a dimension
 * resource, and the disk check that decides whether a gift can be shown. isEligible builds on
 * getCachePath, so it is just as dependent on the application being known.
 */
package app.ads.gift.util;

import android.app.Application;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

import app.ads.GiftUtils;
import app.util.ActivityLifecycle;
import app.util.FileUtil;
import gift.core.GiftEntity;

public class GiftPathUtils {

    /**
     * The disk cache file of an image url: the md5 of the url under the app's cache dir
     * "appwall". Null for a null url or before the application is known.
     */
    public static String getCachePath(String url) {
        Application application = ActivityLifecycle.getInstance().application;
        if (url == null || application == null) {
            return null;
        }
        return application.getCacheDir().getAbsolutePath() + "/appwall/" + GiftUtils.md5(url);
    }

    /**
     * The description shown at the given dimension's text size.
     */
    public static CharSequence formatDescription(Context context, String text, int dimenRes) {
        // A null text becomes an empty string. The size span runs from 0 to the end, so every
        // character takes the dimension's pixel size.
        SpannableString span = new SpannableString(text == null ? "" : text);
        span.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(dimenRes)),
                0, span.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return span;
    }

    /**
     * A gift can be shown once its icon is on disk. The file is checked each time, because the
     * gift's iconCached flag is not updated by later downloads.
     */
    public static boolean isEligible(GiftEntity gift) {
        // A null thumbUrl, or no application yet, passes a null path to FileUtil.exists.
        return FileUtil.exists(getCachePath(gift.thumbUrl));
    }
}
