package app.wall.config;

/**
 * Marker type of the ad configuration kept in AdState.adConfig; it declares no members.
 */
public interface AdConfig {
}
