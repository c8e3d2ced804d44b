/*
 * Callback that receives a changed Configuration.
 */
package app.util.listeners;

import android.content.res.Configuration;

public interface ConfigurationListener {
    void onConfigurationChanged(Configuration c);
}
