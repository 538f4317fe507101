/*
 * Singleton whose createConfig builds a new Braze configuration on each call, setting key, custom
 * endpoint and sender id, and enabling Firebase push registration, the fallback messaging service
 * and automatic push deep links.
 */
package di;

import com.braze.configuration.BrazeConfig;

public final class BrazeConfigProvider {
    public static final BrazeConfigProvider INSTANCE = new BrazeConfigProvider();

    private BrazeConfigProvider() {
    }

    public final void init() {
    }

    public final BrazeConfig createConfig() {
        return new BrazeConfig.Builder().setApiKey("YOUR_BRAZE_API_KEY").setCustomEndpoint("sdk.fra-02.braze.eu").setFirebaseCloudMessagingSenderIdKey("YOUR_FCM_SENDER_ID").setIsFirebaseCloudMessagingRegistrationEnabled(true).setFallbackFirebaseMessagingServiceEnabled(true).setHandlePushDeepLinksAutomatically(true).build();
    }
}
