/*
 * Builds the policy screen from a handed-over PrivacyConfig, or from a default one when none was
 * left. It then starts a background PrivacyLoader whose view field points back here. The loader
 * and the activity share only that field and the loading dialog: onCreate shows the dialog and
 * starts the load, and onDestroy cuts the link and dismisses the dialog.
 */
package com.ijoysoft.privacy;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.common.util.thread.BackgroundExecutor;
import app.privacy.PrivacyConfig;
import app.privacy.PrivacyLoader;
import app.privacy.PrivacyView;
import app.util.DisplayUtil;
import app.util.PendingIntentFlags;
import app.util.dialog.LoadingDialogs;

import com.ijoysoft.appwall.R;

/**
 * Shows the privacy policy. The PrivacyConfig comes through PendingIntentFlags.cache under
 * "PrivacyPolicyParams"; the text is loaded off the main thread by a PrivacyLoader, which fills
 * contentView and dismisses the loading dialog.
 */
public class PrivacyPolicyActivity extends Activity implements PrivacyView {

    public TextView contentView;
    public PrivacyLoader loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // remove takes the entry out of the cache; a later onCreate with no new entry falls back
        // to a default PrivacyConfig.
        PrivacyConfig cfg = (PrivacyConfig) PendingIntentFlags.cache.remove("PrivacyPolicyParams");
        if (cfg == null) cfg = new PrivacyConfig();
        setContentView(R.layout.privacy_policy_activity);

        View root = findViewById(R.id.privacy_root);
        // A background drawable, when set, wins over overlayColor.
        root.setBackground(cfg.background != null ? cfg.background : new ColorDrawable(cfg.overlayColor));
        TextView titleView = findViewById(R.id.privacy_title);
        if (cfg.title != null) titleView.setText(cfg.title);
        else titleView.setText(R.string.privacy_policy_title);
        titleView.setTextColor(cfg.titleColor);
        ImageView iconView = findViewById(R.id.privacy_icon);
        // Without an icon, iconView keeps whatever visibility the layout gives it.
        if (cfg.icon != null) {
            iconView.setImageDrawable(cfg.icon);
            iconView.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.privacy_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        contentView = findViewById(R.id.privacy_content);

        // Each policy URL ends with the asset name of its language.
        boolean zh = DisplayUtil.isChinese(this);
        // Chinese picks chinesePolicyPath together with policyUrl; any other language picks
        // englishPolicyPath together with content.
        loader = new PrivacyLoader(zh ? cfg.chinesePolicyPath : cfg.englishPolicyPath, zh ? cfg.policyUrl : cfg.content);
        // The view is set before the loader is started, so a result that arrives early still has a
        // view to fill.
        loader.view = this;
        // The dialog is shown before the work starts, so it is already up if the loader finishes
        // early.
        LoadingDialogs.show(this);
        BackgroundExecutor.getInstance().execute(loader);
    }

    @Override
    protected void onDestroy() {
        // A delivery after this finds no view and does nothing.
        loader.view = null;
        // Dismissing here covers a load that was still running when the activity closed.
        LoadingDialogs.dismiss();
        super.onDestroy();
    }
}
