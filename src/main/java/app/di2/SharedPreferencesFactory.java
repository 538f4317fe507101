/*
 * Dagger factory that answers every SharedPreferences request with the DEEPLINK_SP file. The
 * static builder calls AppModule.provideDeepLinkPreferences, so each consumer fed by this factory
 * reads and writes that one file.
 */
package app.di2;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SharedPreferencesFactory implements Factory {
    private final AppModule module;

    public SharedPreferencesFactory(AppModule module) {
        this.module = module;
    }

    public static SharedPreferencesFactory create(AppModule module) {
        return new SharedPreferencesFactory(module);
    }

    public static SharedPreferences provideSharedPreferences(AppModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideDeepLinkPreferences());
    }

    @Override
    public SharedPreferences get() {
        return provideSharedPreferences(module);
    }
}
