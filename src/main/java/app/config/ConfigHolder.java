/*
 * Keeps one process-wide holder of a TestConfigData, created lazily in getInstance by checking,
 * locking on the class, then checking again.
 */
package app.config;

import app.config.test.TestConfigData;

public class ConfigHolder {
    public final TestConfigData data;

    public static ConfigHolder getInstance() {
        if (instance == null) {
            synchronized (ConfigHolder.class) {
                if (instance == null) {
                    instance = new ConfigHolder();
                }
            }
        }
        return instance;
    }

    public static ConfigHolder instance;

    public ConfigHolder() {
        data = new TestConfigData();
    }
}
