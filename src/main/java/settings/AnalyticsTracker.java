package settings;

import app.auth.ApiError;
import app.auth.UseCase;
import app.auth.UseCaseCallback;

import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.model.Device;

/**
 * Device-registration check of the splash screen: tells whether this device is registered, that
 * is whether a Device record is kept in persistence (DeviceBlacklistChecker saves one after each
 * blacklist check). It reports to the callback at once, on the calling thread.
 */
public class AnalyticsTracker extends UseCase {

    private final PersistenceProviderInterface persistence;

    public AnalyticsTracker(PersistenceProviderInterface persistence) {
        this.persistence = persistence;
    }

    /**
     * Success carries the stored device; with none stored the callback gets an error with code 404
     * and no throwable.
     */
    public void track(Destination request, UseCaseCallback<? super TrackResult> callback) {
        Device device = persistence.getDevice();
        if (device == null) {
            callback.onError(new ApiError(null, 404));
            return;
        }
        callback.onSuccess(new TrackResult(device));
    }

    public static final class TrackResult implements ApiSuccess {
        public final Device device;

        public TrackResult(Device device) {
            this.device = device;
        }
    }
}
