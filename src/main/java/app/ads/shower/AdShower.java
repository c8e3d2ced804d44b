package app.ads.shower;

import ad.agent.InterstitialAdAgent;

/**
 * Subclasses decide in canShow whether to show, and in show how.
 */
public abstract class AdShower {

    public abstract void show(InterstitialAdAgent agent, boolean necessary);

    public abstract boolean canShow();


}
