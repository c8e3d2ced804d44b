package gift.core;

/**
 * Defaults are gifts enabled, maxCount 1, not from cache, not closed, and unlocked.
 */
public class GiftFlags {

    public boolean enabled = true;
    public int maxCount = 1;
    public boolean fromCache = false;
    public boolean locked;
    public boolean closed = false;

    public GiftFlags() {
    }
}
