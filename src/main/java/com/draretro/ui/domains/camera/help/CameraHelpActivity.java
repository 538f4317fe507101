/*
 * Shows the camera help screen, whose single button records the current time in app preferences
 * and then asks the presenter to close the screen.
 */
package com.draretro.ui.domains.camera.help;

import android.os.Bundle;
import android.view.MenuItem;

import camerahelp.CameraHelpPresenterInterface;
import camerahelp.CameraHelpView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draretro.R;
import com.draretro.infrastructure.DrareTroApp;
import com.draretro.ui.base.BaseActivity;
import com.draretro.ui.components.OpenSansBoldButton;

import org.joda.time.DateTime;

public class CameraHelpActivity extends BaseActivity implements CameraHelpView {

    /**
     * Null until inject runs in onCreate; it is filled by CameraHelpActivityInjector.
     */
    CameraHelpPresenterInterface presenter;

    @BindView(R.id.get_started_button)
    OpenSansBoldButton getStartedButton;

    @Override
    public void close() {
        finish();
    }

    @OnClick(R.id.get_started_button)
    public void onClick() {
        // Stores the click time in milliseconds since the epoch; apply writes asynchronously, so
        // finishing right afterwards does not wait for the disk.
        DrareTroApp.getInstance().getPreferences().edit()
                .putLong("lastApplicationAccess", new DateTime().getMillis()).apply();
        presenter.onGetStartedClicked();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before ButterKnife.bind, which looks up the get started button in
        // it.
        setContentView(R.layout.activity_camera_help);
        ButterKnife.bind(this);

        // Injection must come before attachView and start, because presenter is null until then.
        CameraHelpComponent.builder()
                .applicationComponent(DrareTroApp.getInstance().getAppComponent())
                .build()
                .inject(this);

        presenter.attachView(this);
        presenter.start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            // Returning false leaves every other menu item unhandled by this method.
            default:
                return false;
        }
    }
}
