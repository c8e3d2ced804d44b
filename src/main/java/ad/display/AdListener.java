package ad.display;

/**
 * Callers cast any listener to AdManager.c before calling it.
 */
public interface AdListener {
}
