/*
 * Supplies ProfileV4RepositoryImpl instances for Dagger dependency injection: get() asks the
 * stored provider for a RetrofitNetworkService on each call and passes it to newInstance, which
 * calls the repository constructor directly.
 */
package com.draretro.data.repository;

import com.draretro.data.network.RetrofitNetworkService;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ProfileV4RepositoryImpl_Factory implements Factory<ProfileV4RepositoryImpl> {
    private final Provider<RetrofitNetworkService> networkServiceProvider;

    public ProfileV4RepositoryImpl_Factory(Provider<RetrofitNetworkService> networkServiceProvider) {
        this.networkServiceProvider = networkServiceProvider;
    }

    @Override // javax.inject.Provider
    public ProfileV4RepositoryImpl get() {
        return newInstance(this.networkServiceProvider.get());
    }

    public static ProfileV4RepositoryImpl_Factory create(Provider<RetrofitNetworkService> networkServiceProvider) {
        return new ProfileV4RepositoryImpl_Factory(networkServiceProvider);
    }

    /**
     * Takes an already resolved network service, so a repository can be built without going
     * through a provider.
     */
    public static ProfileV4RepositoryImpl newInstance(RetrofitNetworkService networkService) {
        return new ProfileV4RepositoryImpl(networkService);
    }
}
