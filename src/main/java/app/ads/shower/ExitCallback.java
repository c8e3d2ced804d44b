/*
 * Bundles the ExitShower and its interstitial agent as the listener handed to AdRateDialog; it
 * declares no methods of its own.
 */
package app.ads.shower;

import ad.agent.InterstitialAdAgent;
import app.ui.dialog.AdRateDialog;

public final class ExitCallback implements AdRateDialog.Listener {

    public final InterstitialAdAgent agent;
    public final ExitShower shower;

    public ExitCallback(ExitShower shower, InterstitialAdAgent agent) {
        this.shower = shower;
        this.agent = agent;
    }
}
