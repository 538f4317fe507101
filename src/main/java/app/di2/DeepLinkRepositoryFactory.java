/*
 * Holds only the static builder for DeeplinkRouter. The class is abstract and has no get(), so the
 * caller passes the DeepLinkStore in directly.
 */
package app.di2;

import deeplink.DeeplinkRouter;
import storage.DeepLinkStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class DeepLinkRepositoryFactory implements Factory {

    public static DeeplinkRouter provideDeepLinkRepository(AppModule module, DeepLinkStore deepLinkStore) {
        return Preconditions.checkNotNullFromProvides(module.provideDeepLinkRepository(deepLinkStore));
    }
}
