/*
 * Dagger factory for SessionManager. get() resolves an ApiService from its provider and passes it
 * through the static builder to AppModule.provideSessionManager, which wraps it in a new
 * SessionSourceImpl.
 */
package app.di2;

import session.SessionManager;
import api.ApiService;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionManagerFactory implements Factory {

    private final AppModule module;
    /**
     * Yields the ApiService that the session manager wraps; AppModule builds that type as a
     * SessionRepositoryImpl over the AuthenticationApi and the network provider.
     */
    private final Provider<ApiService> sessionConfigProvider;

    public SessionManagerFactory(AppModule module, Provider<ApiService> sessionConfigProvider) {
        this.module = module;
        this.sessionConfigProvider = sessionConfigProvider;
    }

    public static SessionManagerFactory create(AppModule module,
                                                     Provider<ApiService> sessionConfigProvider) {
        return new SessionManagerFactory(module, sessionConfigProvider);
    }

    public static SessionManager provideSessionManager(AppModule module,
                                                         ApiService sessionService) {
        return Preconditions.checkNotNullFromProvides(module.provideSessionManager(sessionService));
    }

    @Override
    public SessionManager get() {
        return provideSessionManager(module, sessionConfigProvider.get());
    }
}
