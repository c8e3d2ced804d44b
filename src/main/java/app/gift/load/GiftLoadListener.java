/*
 * Empty marker interface for a loader's listener, which GiftLoadTask casts to GiftDataSource.
 */
package app.gift.load;

public interface GiftLoadListener {
}
