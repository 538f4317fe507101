package app.di2;

import android.net.ConnectivityManager;

import ra.b_2;
import ra.d_2;

/**
 * Each get() performs the CONNECTIVITY_SERVICE system-service lookup on the module's context.
 */
public final class ConnectivityManagerFactory implements b_2 {

    private final AppModule module;

    public ConnectivityManagerFactory(AppModule module) {
        this.module = module;
    }

    public static ConnectivityManagerFactory create(AppModule module) {
        return new ConnectivityManagerFactory(module);
    }

    public static ConnectivityManager provideConnectivityManager(AppModule
                                                                         appClientComponent) {
        return (ConnectivityManager) d_2.e(appClientComponent.provideConnectivityManager());
    }

    @Override
    public ConnectivityManager get() {
        return provideConnectivityManager(module);
    }
}
