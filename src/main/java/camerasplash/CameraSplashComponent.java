package camerasplash;

import com.draretro.ui.domains.camera.splash.CameraSplashActivity;

/**
 * The camera tutorial splash's component.
 */
public interface CameraSplashComponent {
    void inject(CameraSplashActivity activity);
}
