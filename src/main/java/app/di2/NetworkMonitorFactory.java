/*
 * Dagger factory for NetworkChecker. The ConnectivityManager provider is resolved on each get(),
 * and the static builder passes the manager to AppModule.provideNetworkMonitor, which wraps it in
 * a new ConnectivityNetworkChecker.
 */
package app.di2;

import android.net.ConnectivityManager;
import network.NetworkChecker;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkMonitorFactory implements Factory {

    private final AppModule appModule;
    /**
     * ConnectivityManagerFactory produces values of this type from the same AppModule.
     */
    private final Provider<ConnectivityManager> connectivityProvider;

    public NetworkMonitorFactory(AppModule appModule, Provider<ConnectivityManager> connectivityProvider) {
        this.appModule = appModule;
        this.connectivityProvider = connectivityProvider;
    }

    public static NetworkMonitorFactory create(AppModule appModule,
                                               Provider<ConnectivityManager> connectivityProvider) {
        return new NetworkMonitorFactory(appModule, connectivityProvider);
    }

    /**
     * appClientComponent is the AppModule. The module result goes through Preconditions.checkNotNullFromProvides.
     */
    public static NetworkChecker provideNetworkMonitor(AppModule
                                                                 appClientComponent, ConnectivityManager connectivityManager) {
        return Preconditions.checkNotNullFromProvides(appClientComponent.provideNetworkMonitor(connectivityManager));
    }

    @Override
    public NetworkChecker get() {
        // Each call returns a new checker, so any sharing has to come from the caller or from the
        // provider.
        return provideNetworkMonitor(appModule, connectivityProvider.get());
    }
}
