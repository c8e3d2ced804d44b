package gift.core;

import android.app.Activity;
import android.app.Application;
import android.widget.Toast;

import app.ads.GiftUtils;
import app.ads.state.AdState;
import app.util.ActivityLifecycle;
import app.common.util.thread.BackgroundExecutor;
import app.gift.wall.data.GiftDataSource;
import app.gift.load.GiftListenerRegistry;
import app.wall.pick.rule.DialogPicker;
import app.gift.db.GiftDBManager;
import app.gift.db.GiftDbAdapter;
import app.gift.ui.GiftDialog;
import com.ijoysoft.appwall.R;

public class GiftManager {

    public boolean initialized;
    public final GiftFlags settings = new GiftFlags();
    public static volatile GiftManager instance;

    public final GiftListenerRegistry listenerRegistry;

    // Acceso a la información de los regalos
    public final GiftDataSource repository;

    public GiftManager() {
        listenerRegistry = new GiftListenerRegistry();
        repository = new GiftDataSource(listenerRegistry);
    }


    /**
     * clicked is raised before the background save so the saved row holds the new count. The
     * database write may finish after the repository update and the listener notification. A toast
     * appears only when the store cannot be opened for marketUrl.
     */
    public void consumeGift(final GiftEntity gift) {
        gift.clicked = gift.clicked + 1;

        // Actualizamos en segundo plano
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                GiftDBManager.getInstance().incrementCounter(gift, new GiftDbAdapter());
            }
        });

        repository.update(gift, false);
        Application application = ActivityLifecycle.getInstance().application;
        if (application != null
                && !GiftUtils.openAppStore(application, gift.marketUrl)) {
            Toast.makeText(application, R.string.gift_open_failed, Toast.LENGTH_SHORT).show();
        }
        // Notificamos a los listeners
        listenerRegistry.notifyListeners();
    }

    /**
     * Muestra un dialogo con un gift
     *
     * @param activity la activity donde se mostrará el dialogo
     */
    public void showGiftDialog(Activity activity, Runnable runnable) {
        // With no gift picked, the runnable runs at once. With a gift but a null activity, nothing
        // is shown and the runnable does not run.
        GiftEntity gift = repository.pick(new DialogPicker(true));

        if (gift != null) {
            // The repository is updated before showing, even if showing then fails.
            repository.update(gift, true);

            if (activity != null) {
                try {
                    GiftDialog dialog = new GiftDialog(activity, gift, runnable);
                    // current is set before show(). If show() throws, clickCount stays unchanged
                    // and the runnable runs instead.
                    GiftDialog.current = dialog;
                    dialog.show();

                    // Increase click count
                    AdState.clickCount = AdState.clickCount + 1;
                } catch (Exception e) {
                    GiftUtils.logError("GiftDisplayDialog", e);
                    if (runnable != null) {
                        // Continuamos sin mostrar el dialogo
                        runnable.run();
                    }
                }
            }
        } else {
            if (runnable != null) {
                // Continuamos sin mostrar el dialogo
                runnable.run();
            }
        }
    }

    /**
     * Obtiene la instancia del Gift Manager
     *
     * @return Instancia del Gift Manager
     */
    public static GiftManager getInstance() {

        // Because instance is volatile, other threads see a fully built manager.
        if (instance == null) {
            synchronized (GiftManager.class) {
                if (instance == null) {
                    instance = new GiftManager();
                }

            }
        }
        return instance;
    }
}
