/*
 * Reports whether the device is online by asking the ConnectivityManager about its active network.
 */
package network;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityNetworkChecker implements NetworkChecker {
    private final ConnectivityManager connectivityManager;

    public ConnectivityNetworkChecker(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    @Override
    public boolean isOnline() {
        // getActiveNetworkInfo returns null when there is no default network, and that case counts
        // as offline.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

}
