package ad.display;

/**
 * Callers cast any listener to AdManager.RewardListener before calling it.
 */
public interface AdListener {
}
