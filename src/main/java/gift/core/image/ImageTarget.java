/*
 * Shows a load result in an ImageView, only while the view is still alive and still tagged with
 * the same url. Success sets the bitmap and failure sets the placeholder; any other case drops the
 * result.
 */
package gift.core.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import com.ijoysoft.appwall.R;

import java.lang.ref.WeakReference;

/**
 * The view waiting for one image url. Main thread only. A result is shown only while the view's
 * url tag still names this url, so a recycled view never gets an older image.
 */
public class ImageTarget {

    /**
     * The weak reference keeps a pending load from keeping the view alive.
     */
    public final WeakReference<ImageView> viewRef;
    public final Drawable placeholder;

    public ImageTarget(ImageView view, Drawable placeholder) {
        this.viewRef = new WeakReference<>(view);
        this.placeholder = placeholder;
    }

    public ImageView getView(String url) {
        ImageView view = viewRef.get();
        // TextUtils.equals treats two nulls as equal, so a null url matches a view that has no url
        // tag.
        if (view != null && TextUtils.equals((String) view.getTag(R.id.gift_url_tag), url)) {
            return view;
        }
        return null;
    }

    public void onLoadSuccess(String url, Bitmap bitmap) {
        ImageView view = getView(url);
        if (view != null) {
            view.setImageBitmap(bitmap);
        }
    }

    public void onLoadFailed(String url) {
        ImageView view = getView(url);
        if (view != null) {
            view.setImageDrawable(placeholder);
        }
    }
}
