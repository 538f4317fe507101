package app.di2;

import deeplink.DeeplinkRouter;
import store.DeepLinkStore;

import ra.b_2;
import ra.d_2;

/**
 * Abstract, with only a static method. The caller must supply the DeepLinkStore.
 */
public abstract class DeepLinkRepositoryFactory implements b_2 {

    public static DeeplinkRouter provideDeepLinkRepository(AppModule module, DeepLinkStore deepLinkStore) {
        return (DeeplinkRouter) d_2.e(module.provideDeepLinkRepository(deepLinkStore));
    }
}
