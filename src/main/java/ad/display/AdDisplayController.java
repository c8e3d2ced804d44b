/*
 * Shows a sized ad agent in the activity and reports a reward status to the listener: 0 when the
 * ad cannot be shown, or the ad's size once it closes. Each showAd call first cancels any pending
 * timeout. While closed is true, no notification reaches the listener.
 */
package ad.display;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import ad.agent.BaseAdAgent;
import ad.agent.EmptyAdListener;
import ad.agent.SizedAdAgent;

import com.app.ads.AdManager;

public class AdDisplayController {

    public final Activity activity;
    /**
     * Read when each notification fires, so setting it after show still silences the onClosed
     * report.
     */
    public boolean closed;
    public TimeoutRunnable pendingTimeout;
    public AdListener listener;
    /**
     * Bound to the main looper, so pendingTimeout is posted to and removed from the UI thread's
     * queue.
     */
    public final Handler handler;

    public AdDisplayController(Activity activity) {
        this.activity = activity;
        this.handler = new Handler(Looper.getMainLooper());
    }

    public final void showAd(final BaseAdAgent ad) {
        // Cancelling first keeps an earlier timeout from firing after this ad is handled; the null
        // marks that no timeout is pending.
        if (pendingTimeout != null) {
            handler.removeCallbacks(pendingTimeout);
            pendingTimeout = null;
        }

        // Only a SizedAdAgent in state 2 goes on to be shown; for example, a SizedAdAgent in state
        // 1 or a plain BaseAdAgent makes the listener receive 0, and nothing is shown.
        if (!(ad instanceof SizedAdAgent) || ad.getState() != 2) {
            if (!this.closed) {
                AdListener adListener = this.listener;
                if (adListener != null) {
                    ((AdManager.RewardListener) adListener).onRewardStatus(0);
                }
            }
            return;
        }

        // Registramos un listener para notificar al listener cuando se cierre el anuncio.
        // Si ya se cerró previamente, no se notifica.
        ad.addListener(new EmptyAdListener() {
            @Override
            public void onClosed() {
                if (!AdDisplayController.this.closed) {
                    AdListener adListener = AdDisplayController.this.listener;
                    if (adListener != null) {
                        ((AdManager.RewardListener) adListener).onRewardStatus(((SizedAdAgent) ad).getAdSize());
                    }
                }
            }
        });

        // Solo se comprueba el tipo del listener; aquí no se notifica nada
        if (!this.closed) {
            AdListener adListener = this.listener;
            if (adListener != null) {
                AdManager.RewardListener shownListener = (AdManager.RewardListener) adListener;
            }
        }

        // Finalmente, mostramos el anuncio
        ad.show(this.activity);
    }

    public final class TimeoutRunnable implements Runnable {
        @Override
        public void run() {
        }
    }
}
