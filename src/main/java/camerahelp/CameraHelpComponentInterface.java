package camerahelp;

import com.draretro.ui.domains.camera.help.CameraHelpActivity;

/** The camera help screen's component: it fills the screen's fields. */
public interface CameraHelpComponentInterface {

    void inject(CameraHelpActivity activity);
}
