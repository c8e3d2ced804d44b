package com.ijoysoft.appwall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import app.ads.shower.DefaultShower;
import app.gift.ui.GiftDialog;
import app.gift.ui.GiftFixture;
import app.gift.ui.GiftWallFragment;
import com.app.ads.AdManager;
import com.ijoysoft.appwall.display.GiftActivity;
import com.ijoysoft.appwall.display.GiftDisplayActivity;
import gift.core.GiftEntity;
import gift.core.GiftManager;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** Opens each gift screen once and saves it under /tmp/giftui_*.png. Run by hand (-Dtest=GiftRenderRun). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GiftRenderRun {

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void portrait() throws Exception {
        render("port", 720, 1280);
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp-xhdpi")
    public void landscape() throws Exception {
        render("land", 1280, 720);
    }

    void render(String tag, int w, int h) throws Exception {
        GiftFixture.reset();
        GiftFixture.store(10, 2, true);
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.setActivity(game);
        AppActivity.SFC_gift_wall();
        shadowOf(Looper.getMainLooper()).idle();
        GiftActivity wall = Robolectric.buildActivity(GiftActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        GiftFixture.settle();
        save(wall.getWindow().getDecorView(), w, h, "wall_" + tag);
        wall.selectTab(1);
        save(wall.getWindow().getDecorView(), w, h, "wall_db_" + tag);
        wall.selectTab(0);
        GiftWallFragment f = (GiftWallFragment) wall.fragments.get(0);
        f.updateState(2);
        save(wall.getWindow().getDecorView(), w, h, "wall_loading_" + tag);
        f.updateState(3);
        save(wall.getWindow().getDecorView(), w, h, "wall_empty_" + tag);

        GiftManager.getInstance().showGiftDialog(game, null);
        GiftFixture.settle();
        save(GiftDialog.current.getWindow().getDecorView(), w, 0, "dialog_poster_" + tag);
        GiftDialog.current.dismiss();
        GiftEntity plain = GiftFixture.gift(20, false);
        new GiftDialog(game, plain, null).show();
        GiftFixture.settle();
        save(GiftDialog.current.getWindow().getDecorView(), w, 0, "dialog_plain_" + tag);
        GiftDialog.current.dismiss();

        new DefaultShower(game).show2(null, true);
        Activity card = Robolectric.buildActivity(GiftDisplayActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        GiftFixture.settle();
        save(card.getWindow().getDecorView(), w, h, "display_poster_" + tag);
        Intent intent = new Intent(game, GiftDisplayActivity.class).putExtra("KEY_GIFT", plain);
        card = Robolectric.buildActivity(GiftDisplayActivity.class, intent).setup().get();
        GiftFixture.settle();
        save(card.getWindow().getDecorView(), w, h, "display_plain_" + tag);
    }

    /** Lays the view out at w x h (h = 0: its own height) and writes it to /tmp/giftui_<name>.png. */
    static void save(View v, int w, int h, String name) throws Exception {
        for (int pass = 0; pass < 2; pass++) { // the first layout binds the grids and starts the icon loads
            v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                    h == 0 ? View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                            : View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
            v.layout(0, 0, w, v.getMeasuredHeight());
            GiftFixture.settle();
        }
        Bitmap bitmap = Bitmap.createBitmap(w, v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF808080);
        v.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("/tmp/giftui_" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
