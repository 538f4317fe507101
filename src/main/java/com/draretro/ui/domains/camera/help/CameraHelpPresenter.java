/*
 * Drives the camera help screen: it keeps the attached view and closes it when the get started
 * button is pressed. attachView must run before onGetStartedClicked, since the view is null until
 * then.
 */
package com.draretro.ui.domains.camera.help;

import app.base.BaseView;

import camerahelp.CameraHelpPresenterInterface;
import camerahelp.CameraHelpView;

public class CameraHelpPresenter implements CameraHelpPresenterInterface {

    private CameraHelpView view;

    CameraHelpPresenter() {
    }

    public void setView(CameraHelpView view) {
        this.view = view;
    }

    @Override
    public void onGetStartedClicked() {
        view.close();
    }

    @Override
    public void attachView(BaseView baseView) {
        // Throws ClassCastException if the given view is not a CameraHelpView.
        setView((CameraHelpView) baseView);
    }

    @Override
    public void start() {

    }

}
