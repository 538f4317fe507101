package app.di2;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import store.DeepLinkStore;

import javax.inject.Provider;

import ra.b_2;
import ra.d_2;

public final class DeepLinkStoreFactory implements b_2 {

    private final AppModule module;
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
     * The module result goes through d_2.e before the cast.
     */
    public static DeepLinkStore provideDeepLinkStore(AppModule module,
                                                     SharedPreferences sharedPreferences, Gson gson) {
        return (DeepLinkStore) d_2.e(module.provideDeepLinkStore(sharedPreferences, gson));
    }

    @Override
    public DeepLinkStore get() {
        return provideDeepLinkStore(module, preferencesProvider.get(), gsonProvider.get());
    }
}
