package assessment;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.AndroidViewModel;

import com.draretro.data.local.database.PersistenceProviderInterface;
import com.draretro.data.model.AuthenticationResponse;
import com.draretro.infrastructure.DrareTroApp;

/**
 * Checks that the assessment screens run before they open the camera: whether the camera
 * permission is granted, and whether this device still holds a valid session.
 */
public class AssessmentViewModel extends AndroidViewModel {

    /** Receives the outcome of a check. */
    public interface CheckCallback {
        void onResult(boolean allowed);
    }

    public AssessmentViewModel(@NonNull Application application) {
        super(application);
    }

    public void checkCameraPermission(CheckCallback callback) {
        callback.onResult(ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * A device is enabled while it holds a valid session; otherwise the user must sign in again.
     */
    public void checkDeviceEnabled(CheckCallback callback) {
        PersistenceProviderInterface persistence = DrareTroApp.getInstance().getAppComponent().getPersistenceProvider();
        AuthenticationResponse auth = persistence.getAuth();
        callback.onResult(auth != null && auth.isValid());
    }

    /**
     * Tells the listener whether this device can take the small valid images an assessment needs,
     * which takes a camera.
     */
    public void checkImageSupport(device.ImageSupportListener listener) {
        listener.onImageSupportChecked(getApplication().getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY));
    }

    /**
     * Tells the listener whether storage may be written for a new photo: always from Android 10
     * on, before that only with the storage permission.
     */
    public void requestPermission(device.ImageSupportListener listener) {
        listener.onPermissionResult(android.os.Build.VERSION.SDK_INT >= 29
                || ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED);
    }
}
