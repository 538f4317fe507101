package camerahelp;

import app.base.BaseView;

/** The camera help screen as its presenter drives it: CameraHelpActivity implements it. */
public interface CameraHelpView extends BaseView {

    void close();
}
