/*
 * Dagger factory for DeepLinkStore. It keeps the module with providers for SharedPreferences and
 * Gson, and each get() pulls one of each and passes them to AppModule.provideDeepLinkStore, which
 * wraps them in a new DeeplinkStorage.
 */
package app.di2;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import storage.DeepLinkStore;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeepLinkStoreFactory implements Factory {

    private final AppModule module;
    /**
     * Any SharedPreferences binding fits here; the factory does not choose the file itself.
     */
    private final Provider<SharedPreferences> preferencesProvider;
    private final Provider<Gson> gsonProvider;

    public DeepLinkStoreFactory(AppModule module, Provider<SharedPreferences> preferencesProvider, Provider<Gson> gsonProvider) {
        this.module = module;
        this.preferencesProvider = preferencesProvider;
        this.gsonProvider = gsonProvider;
    }

    public static DeepLinkStoreFactory create(AppModule module,
                                              Provider<SharedPreferences> preferencesProvider, Provider<Gson> gsonProvider) {
        return new DeepLinkStoreFactory(module, preferencesProvider, gsonProvider);
    }

    /**
     * The module result goes through Preconditions.checkNotNullFromProvides.
     */
    public static DeepLinkStore provideDeepLinkStore(AppModule module,
                                                     SharedPreferences sharedPreferences, Gson gson) {
        return Preconditions.checkNotNullFromProvides(module.provideDeepLinkStore(sharedPreferences, gson));
    }

    @Override
    public DeepLinkStore get() {
        // Preferences are fetched before Gson because Java evaluates arguments left to right; the
        // result is not cached.
        return provideDeepLinkStore(module, preferencesProvider.get(), gsonProvider.get());
    }
}
