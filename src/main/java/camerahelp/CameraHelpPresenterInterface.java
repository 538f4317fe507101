package camerahelp;

import app.base.BaseView;

/** The camera help screen's presenter (CameraHelpPresenter): "get started" closes the screen. */
public interface CameraHelpPresenterInterface {

    void attachView(BaseView view);

    void start();

    void onGetStartedClicked();
}
