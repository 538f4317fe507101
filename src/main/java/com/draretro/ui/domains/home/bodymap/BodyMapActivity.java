package com.draretro.ui.domains.home.bodymap;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.draretro.R;
import com.draretro.data.model.Folder;
import com.draretro.data.model.User;
import com.draretro.ui.base.BaseActivity;
import com.draretro.ui.domains.camera.CameraActivity;
import com.draretro.ui.domains.folders.FolderContentActivity;

import java.util.ArrayList;
import java.util.List;

import app.bodymap.BodyMapListener;
import app.bodymap.BodySide;
import app.bodymap.item.BodyMapItem;

/**
 * The full body map: the front or back silhouette with the user's folders as spots. Tapping a
 * spot opens its folder; tapping free skin places a new point, and "next" goes on to the camera
 * with that point (coordinate_x/y, side in coordinate_z: 1 front, -1 back). Started from the home
 * tab bar (no extras) and from the home map at a tapped point (extra_clicked_point_x/y/side).
 */
public class BodyMapActivity extends BaseActivity implements BodyMapListener {

    public static final String EXTRA_POINT_X = "extra_clicked_point_x";
    public static final String EXTRA_POINT_Y = "extra_clicked_point_y";
    public static final String EXTRA_POINT_SIDE = "extra_clicked_point_side";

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
        User user = persistenceProvider.getUser();
        if (user != null && user.getFeatures() != null) {
            bodyMapView.setHideAlgoResult(user.getFeatures().getHideAlgoResult());
        }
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
        intent.putExtra("coordinate_x", (double) pendingX);
        intent.putExtra("coordinate_y", (double) pendingY);
        intent.putExtra("coordinate_z", side == BodySide.FRONT ? 1 : -1);
        intent.putExtra("only_manual_photo", false);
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
