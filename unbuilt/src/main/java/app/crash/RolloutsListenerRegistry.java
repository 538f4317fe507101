package app.crash;

import androidx.appcompat.app.ObjectCheck;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import metadata.UserMetadata;

/**
 * Registers a rollouts listener against the deferred rollouts component once it becomes available.
 */
public class RolloutsListenerRegistry {
    private final Deferred rolloutsProvider;

    public RolloutsListenerRegistry(Deferred rolloutsProvider) {
        this.rolloutsProvider = rolloutsProvider;
    }

    private static void onRolloutsAvailable(RolloutsListener rolloutsListener, Provider provider) {
        // Always ends in a NullPointerException.
        ObjectCheck.check(provider.get());
        throw null;
    }

    public void registerRolloutListener(UserMetadata metadata) {
        // Without metadata there is nothing to bind, so it only logs a warning and registers
        // nothing.
        if (metadata == null) {
            CrashLogger.getInstance()
                    .warn("Didn't successfully register with UserMetadata for rollouts listener");
            return;
        }
        RolloutsListener rolloutsListener = new RolloutsListener(metadata);
        // The listener is built now; attaching it waits for the provider.
        rolloutsProvider.whenAvailable(h -> onRolloutsAvailable(rolloutsListener, h));
    }
}
