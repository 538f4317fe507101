/*
 * Supplies the presenter for the camera help screen, creating a new CameraHelpPresenter on every
 * call.
 */
package com.draretro.ui.domains.camera.help;

import camerahelp.CameraHelpPresenterInterface;

class CameraHelpModule {

    CameraHelpModule() {
    }

    CameraHelpPresenterInterface providePresenter() {
        return new CameraHelpPresenter();
    }
}
