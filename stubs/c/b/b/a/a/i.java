// Stand-in for the mobile ads SDK's banner ad view: b(f) loads (answered on the main looper), a() destroys.
// It draws a plain placeholder of its ad size.
package c.b.b.a.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * This is a plain View here, while the SDK's banner is a ViewGroup that holds the ad content.
 */
public class i extends View {
    public g adSize;
    public String adUnitId;
    public c_2 listener;
    public boolean loaded;
    public boolean destroyed;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public i(Context context) {
        super(context);
    }

    public void setAdSize(g size) {
        adSize = size;
    }

    public void setAdUnitId(String id) {
        adUnitId = id;
    }

    public void setAdListener(c_2 l) {
        listener = l;
    }

    /**
     * There is no check here, while the SDK throws IllegalStateException if the ad size or ad unit
     * id is unset before loading.
     */
    public void b(f request) {
        c.b.b.a.a.z.a.t.f.answer(new c.b.b.a.a.z.a.t.Answer() {
            @Override
            public void fill() {
                if (destroyed) {
                    return;
                }
                loaded = true;
                invalidate();
                if (listener != null) {
                    listener.e();
                }
            }

            @Override
            public void fail(m error) {
                if (!destroyed && listener != null) {
                    listener.c(error);
                }
            }
        });
    }

    public void a() {
        destroyed = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        int w = adSize == null ? 0 : Math.round(adSize.width * density);
        int h = adSize == null ? 0 : Math.round(adSize.height * density);
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float density = getResources().getDisplayMetrics().density;
        paint.setColor(0xFF1B5E20);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(loaded ? 0xFF43A047 : 0xFF9E9E9E);
        canvas.drawRect(2 * density, 2 * density, getWidth() - 2 * density, getHeight() - 2 * density, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(Math.min(getHeight() * 0.35f, 14 * density));
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText("Ad " + adSize + " " + adUnitId, getWidth() / 2f, getHeight() * 0.62f, paint);
    }
}
