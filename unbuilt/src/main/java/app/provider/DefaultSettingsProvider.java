/*
 * Supplies a single shared settings provider whose getSettings hands back the DefaultSettings
 * dispatcher.
 */
package app.provider;

import app.rx.Dispatcher2;
import settings.BaseSettingsProvider;

public final class DefaultSettingsProvider extends BaseSettingsProvider {
    public static final DefaultSettingsProvider INSTANCE = new DefaultSettingsProvider();
    /**
     * getSettings always returns this one shared DefaultSettings instance.
     */
    private static final Dispatcher2 SETTINGS = DefaultSettings.INSTANCE;

    /**
     * Private, so INSTANCE is the only provider of this class.
     */
    private DefaultSettingsProvider() {
    }

    @Override
    public Dispatcher2 getSettings() {
        // SETTINGS is read at call time, so it is set even though INSTANCE is built first.
        return SETTINGS;
    }
}
