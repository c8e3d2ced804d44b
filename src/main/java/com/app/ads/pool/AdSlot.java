/*
 * Holds one group's agents in a fixed-size array, sized once from its ad unit id count.
 */
package com.app.ads.pool;

import ad.agent.BaseAdAgent;

/**
 * The agents of one group, one per ad unit id index; an entry is null until loaded and once taken.
 */
public class AdSlot {

    public final BaseAdAgent[] ads;

    public AdSlot(int idCount) {
        ads = new BaseAdAgent[idCount];
    }
}
