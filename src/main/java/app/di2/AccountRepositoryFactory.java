/*
 * Wraps AppModule.provideAccountRepository as a Dagger factory. The instance keeps the module and
 * two providers, and get() resolves the Retrofit service and the AuthenticationApi at call time
 * before handing them to the static builder, so nothing is cached here.
 */
package app.di2;

import app.obrovo.AccountRepository;
import com.draretro.data.network.RetrofitNetworkService;
import auth.AuthenticationApi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies AccountRepository. Each get() pulls both providers and builds a new
 * RetrofitObroVoService.
 */
public final class AccountRepositoryFactory implements Factory {

    private final AppModule module;
    private final Provider<RetrofitNetworkService> serviceProvider;
    private final Provider<AuthenticationApi> sessionProvider;

    /**
     * Stores the providers without calling them; create() reaches this same constructor from a
     * static entry point.
     */
    public AccountRepositoryFactory(AppModule module, Provider<RetrofitNetworkService> serviceProvider, Provider<AuthenticationApi> sessionProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
        this.sessionProvider = sessionProvider;
    }

    public static AccountRepositoryFactory create(AppModule module,
                                                  Provider<RetrofitNetworkService> serviceProvider, Provider<AuthenticationApi> sessionProvider) {
        return new AccountRepositoryFactory(module, serviceProvider, sessionProvider);
    }

    /**
     * The static form needs no factory instance. The module result goes through Preconditions.checkNotNullFromProvides.
     */
    public static AccountRepository provideAccountRepository(AppModule module,
                                                      RetrofitNetworkService retrofitNetworkService, AuthenticationApi authenticationApi) {
        return Preconditions.checkNotNullFromProvides(module.provideAccountRepository(retrofitNetworkService, authenticationApi));
    }

    @Override
    public AccountRepository get() {
        // Java evaluates arguments left to right, so the service provider is queried before the
        // session provider. Through a raw Factory reference this method returns Object, so the
        // caller must cast it.
        return provideAccountRepository(module, serviceProvider.get(), sessionProvider.get());
    }
}
