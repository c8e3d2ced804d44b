/*
 * Keeps decoded bitmaps keyed by url in a shared LruCache. Null keys and null bitmaps are ignored
 * on both get and put.
 */
package gift.core.image;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Decoded images by url, bounded to an eighth of the heap (sizes in KB).
 */
public class BitmapMemoryCache {

    public static final LruCache<String, Bitmap> cache =
            new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 1024 / 8)) {
                @Override
                protected int sizeOf(String key, Bitmap value) {
                    // The size is at least 1, so even a bitmap under 1 KB counts against the
                    // bound.
                    return Math.max(1, value.getByteCount() / 1024);
                }
            };

    public static Bitmap get(String url) {
        return url == null ? null : cache.get(url);
    }

    public static void put(String url, Bitmap bitmap) {
        if (url != null && bitmap != null) {
            cache.put(url, bitmap);
        }
    }
}
