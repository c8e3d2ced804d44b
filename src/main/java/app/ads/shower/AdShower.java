package app.ads.shower;

import ad.agent.InterstitialAdAgent;

/**
 * Subclasses decide in canShow whether to show, and in show2 how.
 */
public abstract class AdShower {

    public abstract void show2(InterstitialAdAgent agent, boolean oppo);

    public abstract boolean canShow();


}
