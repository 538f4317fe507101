/*
 * Dagger factory that builds a ServerApiProvider from the main-API and MySv services, taking each
 * from its Provider only when get is called.
 */
package com.draretro.data.network;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ServerApiProvider_Factory implements Factory {

    private final Provider<RetrofitNetworkService> serverProvider;

    private final Provider<RetrofitNetworkMySvService> mySvServerProvider;

    public ServerApiProvider_Factory(Provider<RetrofitNetworkService> serverProvider, Provider<RetrofitNetworkMySvService> mySvServerProvider) {
        this.serverProvider = serverProvider;
        this.mySvServerProvider = mySvServerProvider;
    }

    @Override
    public ServerApiProvider get() {
        // Each call asks both providers again and builds a new ServerApiProvider, so any sharing
        // depends on what the providers return.
        return newInstance(serverProvider.get(), mySvServerProvider.get());
    }

    public static ServerApiProvider_Factory create(Provider<RetrofitNetworkService> serverProvider, Provider<RetrofitNetworkMySvService> mySvServerProvider) {
        return new ServerApiProvider_Factory(serverProvider, mySvServerProvider);
    }

    public static ServerApiProvider newInstance(RetrofitNetworkService server, RetrofitNetworkMySvService mySvServer) {
        return new ServerApiProvider(server, mySvServer);
    }
}
