/*
 * An AdConfig implementation that adds no members of its own.
 */
package app.ads.state;

import app.wall.config.AdConfig;

public class NullAdConfig implements AdConfig {

}
