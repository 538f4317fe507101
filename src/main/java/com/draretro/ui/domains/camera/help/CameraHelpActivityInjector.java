/*
 * Assigns the presenter field of CameraHelpActivity from an untyped argument.
 */
package com.draretro.ui.domains.camera.help;

import camerahelp.CameraHelpPresenterInterface;

import dagger.MembersInjector;

public abstract class CameraHelpActivityInjector implements MembersInjector<CameraHelpActivity> {

    public static void injectPresenter(CameraHelpActivity instance, Object injectorObject) {
        // A value that is not a CameraHelpPresenterInterface fails here with ClassCastException.
        instance.presenter = (CameraHelpPresenterInterface) injectorObject;
    }

}
