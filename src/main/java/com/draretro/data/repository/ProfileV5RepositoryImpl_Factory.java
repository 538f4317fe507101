/*
 * Supplies ProfileV5RepositoryImpl instances for Dagger dependency injection from two providers,
 * one for the network service and one for the authentication API. Each get() call asks both
 * providers in turn and passes the results to newInstance, which calls the repository constructor.
 */
package com.draretro.data.repository;

import auth.AuthenticationApi;

import com.draretro.data.network.RetrofitNetworkService;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ProfileV5RepositoryImpl_Factory implements Factory<ProfileV5RepositoryImpl> {
    private final Provider<AuthenticationApi> authenticationApiProvider;
    private final Provider<RetrofitNetworkService> networkServiceProvider;

    /**
     * Parameters come network service first, then authentication API, which is the reverse of the
     * field order; create and newInstance use the same order, so callers must pass arguments that
     * way.
     */
    public ProfileV5RepositoryImpl_Factory(Provider<RetrofitNetworkService> networkServiceProvider, Provider<AuthenticationApi> authenticationApiProvider) {
        this.networkServiceProvider = networkServiceProvider;
        this.authenticationApiProvider = authenticationApiProvider;
    }

    @Override // javax.inject.Provider
    public ProfileV5RepositoryImpl get() {
        return newInstance(this.networkServiceProvider.get(), this.authenticationApiProvider.get());
    }

    public static ProfileV5RepositoryImpl_Factory create(Provider<RetrofitNetworkService> networkServiceProvider, Provider<AuthenticationApi> authenticationApiProvider) {
        return new ProfileV5RepositoryImpl_Factory(networkServiceProvider, authenticationApiProvider);
    }

    public static ProfileV5RepositoryImpl newInstance(RetrofitNetworkService networkService, AuthenticationApi authenticationApi) {
        return new ProfileV5RepositoryImpl(networkService, authenticationApi);
    }
}
