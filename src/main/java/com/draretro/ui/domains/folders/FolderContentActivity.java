/*
 * Hosts FolderContentFragment for one folder and turns camera results into a move to the review
 * screen. onCreate binds views, injects pictureSaver, subscribes to the Rx bus and adds the
 * fragment using the launching intent's folder_id. After a recreation, onResume fetches the
 * fragment that the fragment manager restored. Capture events arrive through Otto @Subscribe
 * methods and are acted on only when their target equals this class's name, which is the name the
 * fragment passes to the camera. Camera permission results go back to the fragment, which runs the
 * camera check again.
 */
package com.draretro.ui.domains.folders;

import com.draretro.R;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import app.imagestore.AppUtils;
import app.imagestore.ImageStorage;
import app.imagestore.ZipArchiver;

import app.camera.CapturedImage;
import capture.SaveAutomaticImagesEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draretro.infrastructure.DrareTroApp;
import com.draretro.ui.base.BaseActivity;
import com.draretro.ui.domains.assessment.flow.review.automatic.ReviewAutomaticPictureFragment;
import com.draretro.ui.domains.assessment.flow.review.manual.ReviewManualPictureFragment;
import com.draretro.ui.domains.assessment.flow.review.manual.ReviewParkedPhotoFragment;
import com.draretro.ui.domains.check.CheckSpotActivity;

import java.io.File;

import com.squareup.otto.Subscribe;

import errordialog.ErrorMessageDisplayer;
import errors.AppException;

import app.eventbus.AppEventBus;
import schedulers.RxSchedulers;

public class FolderContentActivity extends BaseActivity {

    /**
     * Set in showFolderFragment or, after recreation, in updateScreenState; stays null if the
     * intent had no folder_id.
     */
    private FolderContentFragment contentFragment;
    public static final String logTag2 = FolderContentActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Set by injection in onCreate; the manual capture handler needs it to write the picture.
     */
    ImageStorage pictureSaver;

    @Override
    @Subscribe
    public void displayGeneralErrorMessage(AppException error) {
        dismissProgress();
        new ErrorMessageDisplayer(this, getSupportFragmentManager()).show(error);
    }

    /**
     * commitAllowingStateLoss lets the add proceed even after the state has been saved, accepting
     * that the add may be lost on restore.
     */
    private void showFolderFragment(Bundle extras) {
        contentFragment = FolderContentFragment.newInstance(extras.getInt("folder_id"), isStartedFromArchive(extras));
        getSupportFragmentManager().beginTransaction().add(R.id.folder_content_container, contentFragment, FolderContentFragment.logTag).commitAllowingStateLoss();
    }

    protected boolean isStartedFromArchive(Bundle extras) {
        return extras.getBoolean("activityStartedFromArchiveActivity", false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folder_content);
        // Binding must come before setSupportActionBar because it fills the toolbar field.
        ButterKnife.bind(this);
        DrareTroApp.getInstance().getAppComponent().injectFolderActivity(this);
        // The Rx bus stays registered from here until onDestroy, while AppEventBus is registered
        // only between onResume and onPause.
        RxSchedulers.INSTANCE.getBus().register(this);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // On recreation the fragment manager restores the fragment
        if (savedInstanceState != null) {
            return;
        }
        Bundle extras = getIntent().getExtras();
        // Without folder_id no fragment is added and the content area stays empty.
        if (extras != null && extras.containsKey("folder_id")) {
            showFolderFragment(extras);
            toolbar.setNavigationIcon(R.drawable.ic_toolbar_back_dark);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxSchedulers.INSTANCE.getBus().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        onBackPressed();
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        AppEventBus.INSTANCE.getBus().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only code 3 is handled. A grantResults[0] of 0 equals PackageManager.PERMISSION_GRANTED,
        // and an empty array counts as denied and shows the toast.
        if (requestCode == 3) {
            if (grantResults.length > 0 && grantResults[0] == 0) {
                FolderContentFragment fragment = this.contentFragment;
                if (fragment != null) {
                    fragment.checkCameraAccess();
                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.device_not_supported), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        updateScreenState();
        AppEventBus.INSTANCE.getBus().register(this);
    }

    /**
     * Picks up the content fragment the fragment manager restored after a recreation (onCreate
     * returns early then), so permission results still reach it.
     */
    private void updateScreenState() {
        if (contentFragment == null) {
            contentFragment = (FolderContentFragment) getSupportFragmentManager().findFragmentByTag(FolderContentFragment.logTag);
        }
    }

    @Subscribe
    public void saveManualPictureTaken(CapturedImage event) {
        Log.d(logTag2, event.getFromToWhere().toString());
        // Events aimed at other screens are ignored; the fragment starts the camera with this
        // class's name as the target.
        if (FolderContentActivity.class.getName().equals(event.getFromToWhere().getWhere())) {
            File file = pictureSaver.saveCapturedImage(event);
            Intent intent = new Intent(this, CheckSpotActivity.class);
            intent.putExtra("kPicturePath", file.getAbsolutePath());
            intent.putExtra("showAnalyze", true);
            intent.putExtra("kFromToWhereObject", event.getFromToWhere());
            intent.putExtra("extra_fragment_name",
                    (!event.isOnlyManualPhoto() ? ReviewManualPictureFragment.class : ReviewParkedPhotoFragment.class).getSimpleName());
            if (event.hasFolderId()) {
                intent.putExtra("folder_id", event.getFolderId());
            }
            intent.putExtra("only_manual_photo", event.isOnlyManualPhoto());
            AppUtils.saveManualImage(this, file);
            Log.d(logTag2, "Starting review screen");
            startActivity(intent);
        }
    }

    @Subscribe
    public void savePictureTaken(SaveAutomaticImagesEvent event) {
        Log.d(logTag2, event.getFromToWhere().toString());
        if (FolderContentActivity.class.getName().equals(event.getFromToWhere().getWhere())) {
            File[] files = event.getFiles();
            // With no files the event is dropped. Otherwise every file is zipped, the first file's
            // path goes as kPicturePath and the zip's path goes as kZipPath.
            if (files != null && files.length > 0) {
                File zipFile = AppUtils.createZipFile(this);
                Log.d("Compress", new ZipArchiver(files, zipFile).zip().getAbsolutePath());
                Intent intent = new Intent(this, CheckSpotActivity.class);
                intent.putExtra("kPicturePath", files[0].getAbsolutePath());
                intent.putExtra("kZipPath", zipFile.getAbsolutePath());
                intent.putExtra("extra_fragment_name", ReviewAutomaticPictureFragment.class.getSimpleName());
                AppUtils.saveAutomaticImages(this, files, zipFile);
                if (event.hasFolderId()) {
                    intent.putExtra("folder_id", event.getFolderId());
                }
                intent.putExtra("kFromToWhereObject", event.getFromToWhere());
                Log.d(logTag2, "Starting review screen");
                startActivity(intent);
            }
        }
    }
}
