/*
 * Forwards Crashlytics native-crash calls to a component that arrives later through a Deferred.
 * The constructor registers onNativeAvailable, which stores the component in an AtomicReference
 * once it is available. The query methods read that reference and answer with a no-op file
 * provider or false until it is set. prepareNativeSession instead queues its work with
 * whenAvailable, so a session opened before the component arrives is still prepared when it does.
 */
package app.crash;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.model.StaticSessionData;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;
import com.google.firebase.crashlytics.internal.NativeSessionFileProvider;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent;

public final class CrashlyticsNativeBridge implements CrashlyticsNativeComponent {
    /**
     * One shared provider whose getters all return null, returned while the native component is
     * unset.
     */
    private static final NativeSessionFileProvider NOOP =
            new NoOpCrashFiles();

    private final Deferred<CrashlyticsNativeComponent> provider;
    /**
     * Stays null until the whenAvailable callback sets it; AtomicReference makes the value visible
     * to readers on other threads.
     */
    private final AtomicReference<CrashlyticsNativeComponent> nativeRef =
            new AtomicReference<>(null);

    public CrashlyticsNativeBridge(Deferred<CrashlyticsNativeComponent> provider) {
        this.provider = provider;
        provider.whenAvailable(this::onNativeAvailable);
    }

    private void onNativeAvailable(Provider<CrashlyticsNativeComponent> handler) {
        Logger.getLogger().d(
                "Crashlytics native component now available."
        );
        nativeRef.set(handler.get());
    }

    @Override
    public void prepareNativeSession(
            final String sessionId,
            final String exceptionEvent,
            final long finishedAt,
            final StaticSessionData session
    ) {
        Logger.getLogger()
                .v("Deferring native open session: " + sessionId);

        // Captures all four arguments, so the call runs as soon as the component is available,
        // whether that is now or later.
        provider.whenAvailable(
                (Provider<CrashlyticsNativeComponent> h) ->
                        h.get().prepareNativeSession(sessionId, exceptionEvent, finishedAt, session)
        );
    }

    @Override
    public NativeSessionFileProvider getSessionFileProvider(final String sessionId) {
        // Reads the reference once into a local, so the null check and the call see the same
        // component.
        CrashlyticsNativeComponent helper = nativeRef.get();
        if (helper == null) {
            return NOOP;
        }
        return helper.getSessionFileProvider(sessionId);
    }

    @Override
    public boolean hasCrashDataForCurrentSession() {
        CrashlyticsNativeComponent helper = nativeRef.get();
        // Reports false until the component is set.
        return helper != null && helper.hasCrashDataForCurrentSession();
    }

    @Override
    public boolean hasCrashDataForSession(final String sessionId) {
        CrashlyticsNativeComponent helper = nativeRef.get();
        return helper != null && helper.hasCrashDataForSession(sessionId);
    }

    /**
     * Every getter returns null, including getApplicationExitInto, so callers receive no files
     * from it.
     */
    private static final class NoOpCrashFiles implements NativeSessionFileProvider {

        @Override
        public File getMinidumpFile() {
            return null;
        }

        @Override
        public File getBinaryImagesFile() {
            return null;
        }

        @Override
        public File getMetadataFile() {
            return null;
        }

        @Override
        public CrashlyticsReport.ApplicationExitInfo getApplicationExitInto() {
            return null;
        }

        @Override
        public File getSessionFile() {
            return null;
        }

        @Override
        public File getAppFile() {
            return null;
        }

        @Override
        public File getDeviceFile() {
            return null;
        }

        @Override
        public File getOsFile() {
            return null;
        }
    }
}
