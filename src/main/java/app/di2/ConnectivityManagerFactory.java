/*
 * Dagger factory for the system ConnectivityManager: get() calls the static builder, which asks
 * AppModule for it through Context.getSystemService.
 */
package app.di2;

import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConnectivityManagerFactory implements Factory {

    private final AppModule module;

    public ConnectivityManagerFactory(AppModule module) {
        this.module = module;
    }

    public static ConnectivityManagerFactory create(AppModule module) {
        return new ConnectivityManagerFactory(module);
    }

    /**
     * appClientComponent is the AppModule; checkNotNullFromProvides throws NullPointerException if
     * getSystemService yields null.
     */
    public static ConnectivityManager provideConnectivityManager(AppModule
                                                                         appClientComponent) {
        return Preconditions.checkNotNullFromProvides(appClientComponent.provideConnectivityManager());
    }

    @Override
    public ConnectivityManager get() {
        return provideConnectivityManager(module);
    }
}
