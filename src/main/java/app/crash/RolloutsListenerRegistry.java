/*
 * Connects Crashlytics user metadata to Remote Config rollout updates once the Remote Config
 * interop becomes available. registerRolloutListener wraps the metadata in a
 * CrashlyticsRemoteConfigListener and defers the subscription through the Deferred. Null metadata
 * is only logged, and nothing is registered.
 */
package app.crash;

import java.util.Objects;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import com.google.firebase.crashlytics.internal.metadata.UserMetadata;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener;
import com.google.firebase.remoteconfig.interop.FirebaseRemoteConfigInterop;

public class RolloutsListenerRegistry {
    private final Deferred rolloutsProvider;

    public RolloutsListenerRegistry(Deferred rolloutsProvider) {
        this.rolloutsProvider = rolloutsProvider;
    }

    /**
     * requireNonNull throws if the provider yields null, so a missing interop fails here instead
     * of being skipped.
     */
    private static void onRolloutsAvailable(CrashlyticsRemoteConfigListener rolloutsListener, Provider provider) {
        // Remote Config hands the listener its rollouts under the "firebase" namespace.
        ((FirebaseRemoteConfigInterop) Objects.requireNonNull(provider.get()))
                .registerRolloutsStateSubscriber("firebase", rolloutsListener);
    }

    public void registerRolloutListener(UserMetadata metadata) {
        if (metadata == null) {
            Logger.getLogger()
                    .w("Didn't successfully register with UserMetadata for rollouts listener");
            return;
        }
        CrashlyticsRemoteConfigListener rolloutsListener = new CrashlyticsRemoteConfigListener(metadata);
        // Each call builds its own listener, so repeated calls register separate subscribers.
        rolloutsProvider.whenAvailable(h -> onRolloutsAvailable(rolloutsListener, h));
    }
}
