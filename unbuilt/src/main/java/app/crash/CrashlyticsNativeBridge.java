package app.crash;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import report.CrashReport;
import report.SessionData;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Wraps a deferred native crash component. Until it arrives, every query answers "nothing" instead
 * of blocking.
 */
public final class CrashlyticsNativeBridge implements NativeCrashBridge {
    private static final CrashFiles NOOP =
            new NoOpCrashFiles();

    private final Deferred<NativeCrashBridge> provider;
    /**
     * Stays null until the provider delivers the component.
     */
    private final AtomicReference<NativeCrashBridge> nativeRef =
            new AtomicReference<>(null);

    public CrashlyticsNativeBridge(Deferred<NativeCrashBridge> provider) {
        this.provider = provider;
        // Registered at construction so nativeRef is filled as soon as the component loads.
        provider.whenAvailable(this::onNativeAvailable);
    }

    private void onNativeAvailable(Provider<NativeCrashBridge> handler) {
        CrashLogger.getInstance().log(
                "Crashlytics native component now available."
        );
        nativeRef.set(handler.get());
    }

    @Override
    public void openSession(
            final String sessionId,
            final String exceptionEvent,
            final long finishedAt,
            final SessionData session
    ) {
        CrashLogger.getInstance()
                .info("Deferring native open session: " + sessionId);

        // Queued on the provider rather than read from nativeRef, so a session opened before the
        // native component loads still reaches it once it does.
        provider.whenAvailable(
                (Provider<NativeCrashBridge> h) ->
                        h.get().openSession(sessionId, exceptionEvent, finishedAt, session)
        );
    }

    @Override
    public CrashFiles getFiles(final String sessionId) {
        // The reference is read once into a local, so the null check and the call use the same
        // instance.
        NativeCrashBridge helper = nativeRef.get();
        if (helper == null) {
            // Every getter on NOOP returns null, so callers must handle missing files.
            return NOOP;
        }
        return helper.getFiles(sessionId);
    }

    @Override
    public boolean isAvailable() {
        NativeCrashBridge helper = nativeRef.get();
        // Reports false until the native component has loaded.
        return helper != null && helper.isAvailable();
    }

    @Override
    public boolean hasSession(final String sessionId) {
        NativeCrashBridge helper = nativeRef.get();
        return helper != null && helper.hasSession(sessionId);
    }

    /**
     * Placeholder used before the native component exists; it has no files and no exit info.
     */
    private static final class NoOpCrashFiles implements CrashFiles {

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
        public CrashReport.ExitInfo getApplicationExitInfo() {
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
    }
}
