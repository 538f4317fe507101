/*
 * Checks that registering the rollout listener hands Remote Config a
 * CrashlyticsRemoteConfigListener for the "firebase" namespace. A lambda plays the Remote Config
 * interop and keeps a subscriber only when the namespace matches. The registry gets a handler that
 * runs at once, so the component counts as available before registration.
 */
package app.crash;

import static org.junit.Assert.assertSame;

import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorkers;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;
import com.google.firebase.crashlytics.internal.persistence.FileStore;
import com.google.firebase.remoteconfig.interop.FirebaseRemoteConfigInterop;
import com.google.firebase.remoteconfig.interop.rollouts.RolloutsStateSubscriber;

import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rollouts listener reaches Remote Config once its component is available. */
@RunWith(RobolectricTestRunner.class)
public class RolloutsListenerRegistryTest {

    @Test
    public void theListenerIsRegisteredForTheFirebaseNamespace() {
        // A one-element array lets the lambda store the subscriber, since a lambda can capture
        // only effectively final locals.
        RolloutsStateSubscriber[] registered = new RolloutsStateSubscriber[1];
        FirebaseRemoteConfigInterop remoteConfig = (namespace, subscriber) -> {
            // With any other namespace, registered[0] stays null, and the assertion below throws
            // NullPointerException instead of passing.
            if ("firebase".equals(namespace)) registered[0] = subscriber;
        };
        // The handler is invoked at once with a provider of the interop, so registration can reach
        // it right away.
        RolloutsListenerRegistry registry = new RolloutsListenerRegistry(handler -> handler.handle(() -> remoteConfig));

        registry.registerRolloutListener(new UserMetadata("session", new FileStore(RuntimeEnvironment.getApplication()),
                new CrashlyticsWorkers(Executors.newSingleThreadExecutor(), Executors.newSingleThreadExecutor())));

        // Compares the exact class, so a subclass of the listener would fail.
        assertSame(CrashlyticsRemoteConfigListener.class, registered[0].getClass());
    }
}
