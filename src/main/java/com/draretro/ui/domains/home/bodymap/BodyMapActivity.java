package com.draretro.ui.domains.home.bodymap;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import com.draretro.R;
import com.draretro.data.model.Folder;
import com.draretro.infrastructure.DrareTroApp;
import com.draretro.ui.base.BaseActivity;
import com.draretro.ui.domains.assessment.flow.review.automatic.ReviewAutomaticPictureFragment;
import com.draretro.ui.domains.camera.CameraActivity;
import com.draretro.ui.domains.check.CheckSpotActivity;
import com.draretro.ui.domains.folders.FolderContentActivity;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.bodymap.BodyMapListener;
import app.bodymap.BodySide;
import app.bodymap.item.BodyMapItem;
import app.camera.CapturedImage;
import app.colors.Location2;
import app.imagestore.AppUtils;
import app.imagestore.ZipArchiver;
import capture.SaveAutomaticImagesEvent;
import schedulers.RxSchedulers;

/**
 * The full body map: the front or back silhouette with the user's folders as spots. Tapping a
 * spot opens its folder; tapping free skin places a new point, and "next" goes on to the camera
 * with that point (coordinate_x/y, side in coordinate_z: 1 front, -1 back), naming this screen as
 * the capture's destination. The capture comes back here and opens its review at that point, where
 * the review creates the new folder. Started from the home tab bar (no extras) and from the home
 * map at a tapped point (extra_clicked_point_x/y/side).
 */
public class BodyMapActivity extends BaseActivity implements BodyMapListener {

    public static final String EXTRA_POINT_X = "extra_clicked_point_x";
    public static final String EXTRA_POINT_Y = "extra_clicked_point_y";
    public static final String EXTRA_POINT_SIDE = "extra_clicked_point_side";

    private BodyMapViewModel viewModel;
    private BodyMapDetailsView bodyMapView;
    private TextView sideButton;
    private TextView nextButton;
    private BodySide side = BodySide.FRONT;
    private float pendingX = Float.NaN;
    private float pendingY = Float.NaN;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_body_map_screen);
        viewModel = new ViewModelProvider(this).get(BodyMapViewModel.class);
        DrareTroApp.getInstance().getAppComponent().injectSyncService(viewModel);
        // Registered from create to destroy: the capture arrives while the camera is in front.
        RxSchedulers.INSTANCE.getBus().register(this);

        Toolbar toolbar = findViewById(R.id.body_map_toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_toolbar_back);
        toolbar.setNavigationOnClickListener(v -> finish());

        bodyMapView = findViewById(R.id.body_map_details_view);
        sideButton = findViewById(R.id.body_map_side_button);
        nextButton = findViewById(R.id.body_map_next_button);

        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.getSerializable(EXTRA_POINT_SIDE) instanceof BodySide) {
            side = (BodySide) extras.getSerializable(EXTRA_POINT_SIDE);
        }
        bodyMapView.setOnSelectedPointChangeListener(this);
        bodyMapView.setHideAlgoResult(viewModel.hasHiddenAlgoResult());
        // The side comes first: it loads the silhouette that the folders' spots are placed on.
        bodyMapView.setSide(side);
        bodyMapView.setAllFolders(loadFolders());
        if (extras != null && extras.containsKey(EXTRA_POINT_X) && extras.containsKey(EXTRA_POINT_Y)) {
            bodyMapView.zoomToPointAt(extras.getFloat(EXTRA_POINT_X), extras.getFloat(EXTRA_POINT_Y));
        }

        sideButton.setOnClickListener(v -> toggleSide());
        nextButton.setOnClickListener(v -> openCamera());
        updateButtons();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Folders may have changed while the camera or a folder was open. setAllFolders places
        // their spots itself: another refreshSpots would add each one twice (a cluster of two).
        bodyMapView.setAllFolders(loadFolders());
        bodyMapView.invalidate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RxSchedulers.INSTANCE.getBus().unregister(this);
    }

    private List<Folder> loadFolders() {
        List<Folder> folders = persistenceProvider.getStudiesWithCoordinates();
        return folders == null ? new ArrayList<>() : folders;
    }

    private void toggleSide() {
        side = side == BodySide.FRONT ? BodySide.BACK : BodySide.FRONT;
        clearPendingPoint();
        bodyMapView.setSide(side);
        updateButtons();
    }

    private void clearPendingPoint() {
        pendingX = Float.NaN;
        pendingY = Float.NaN;
    }

    private void updateButtons() {
        sideButton.setText(side == BodySide.FRONT ? R.string.body_map_show_back : R.string.body_map_show_front);
        nextButton.setVisibility(Float.isNaN(pendingX) ? View.GONE : View.VISIBLE);
    }

    private void openCamera() {
        if (Float.isNaN(pendingX)) {
            return;
        }
        Intent intent = new Intent(this, CameraActivity.class);
        putPoint(intent);
        intent.putExtra("kFromToWhereObject", new Location2(BodyMapActivity.class.getName()));
        intent.putExtra("only_manual_photo", false);
        startActivity(intent);
    }

    private void putPoint(Intent intent) {
        intent.putExtra("coordinate_x", (double) pendingX);
        intent.putExtra("coordinate_y", (double) pendingY);
        intent.putExtra("coordinate_z", side == BodySide.FRONT ? 1 : -1);
    }

    /** The review of a capture at the new point; with no folder_id, the review creates the folder there. */
    private Intent reviewIntent(File picture, String reviewName, Location2 fromToWhere) {
        Intent intent = new Intent(this, CheckSpotActivity.class);
        intent.putExtra("kPicturePath", picture.getAbsolutePath());
        intent.putExtra("extra_fragment_name", reviewName);
        intent.putExtra("kFromToWhereObject", fromToWhere);
        putPoint(intent);
        return intent;
    }

    @Subscribe
    public void saveManualPictureTaken(CapturedImage event) {
        // The capture bus is shared: only captures this screen asked for are taken.
        if (!BodyMapActivity.class.getName().equals(event.getFromToWhere().getWhere())) {
            return;
        }
        File file = viewModel.saveManualImageFile(event);
        AppUtils.saveManualImage(this, file);
        Intent intent = reviewIntent(file, viewModel.getReviewFragmentName(event), event.getFromToWhere());
        intent.putExtra("showAnalyze", true);
        intent.putExtra("only_manual_photo", event.isOnlyManualPhoto());
        startActivity(intent);
    }

    @Subscribe
    public void savePictureTaken(SaveAutomaticImagesEvent event) {
        File[] files = event.getFiles();
        if (!BodyMapActivity.class.getName().equals(event.getFromToWhere().getWhere()) || files == null || files.length == 0) {
            return;
        }
        // The first file is the preview; the review uploads the zip of them all.
        File zipFile = new ZipArchiver(files, AppUtils.createZipFile(this)).zip();
        AppUtils.saveAutomaticImages(this, files, zipFile);
        Intent intent = reviewIntent(files[0], ReviewAutomaticPictureFragment.class.getSimpleName(), event.getFromToWhere());
        intent.putExtra("kZipPath", zipFile.getAbsolutePath());
        startActivity(intent);
    }

    private void openFolder(Folder folder) {
        Intent intent = new Intent(this, FolderContentActivity.class);
        intent.putExtra("folder_id", folder.getFolderId());
        startActivityForResult(intent, 986);
    }

    @Override
    public void onRegionAdded(BodyMapItem bodyMapItem) {
        clearPendingPoint();
        updateButtons();
        if (bodyMapItem != null && bodyMapItem.getFolder() != null) {
            openFolder(bodyMapItem.getFolder());
        }
    }

    @Override
    public void onPointMoved(float xPosition, float yPosition) {
        pendingX = xPosition;
        pendingY = yPosition;
        updateButtons();
    }

    @Override
    public void onRegionRemoved(BodyMapItem bodyMapItem) {
        clearPendingPoint();
        updateButtons();
    }

    @Override
    public void onReset() {
        clearPendingPoint();
        updateButtons();
    }
}
