/*
 * A singleton Spec with fixed values: the version is the code of Version.L, the settings come from
 * DefaultConfigSettings, and the source uses the interface's default implementation.
 */
package app.config;

import app.rx.Dispatcher2;
import core.Source;
import core.Spec;
import core.Version;

public final class DefaultConfig implements Spec {
    public static final DefaultConfig INSTANCE = new DefaultConfig();

    private DefaultConfig() {
    }

    @Override
    public int getVersion() {
        return version;
    }

    @Override
    public Dispatcher2 getSettings() {
        return settings;
    }

    @Override
    public Source getSource() {
        return Spec.DefaultImpls.getSource(this);
    }

    /**
     * These statics are initialized after INSTANCE, but the getters read them only when called, so
     * they are set by then.
     */
    private static final Dispatcher2 settings = DefaultConfigSettings.INSTANCE;
    private static final int version = Version.L.getCode();
}
