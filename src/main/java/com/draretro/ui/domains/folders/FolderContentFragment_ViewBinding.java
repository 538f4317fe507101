/*
 * Binds FolderContentFragment's recycler, refresh layout and share row by id, and connects the
 * share row and camera button to onShareClick and onCameraClick. The clicked views are kept so
 * unbind can remove their listeners. DebouncingOnClickListener ignores a click that comes right
 * after another, so a double tap does not start a screen twice.
 */
package com.draretro.ui.domains.folders;

import com.draretro.R;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

public class FolderContentFragment_ViewBinding implements Unbinder {
    private FolderContentFragment target;
    private View shareView;
    private View cameraView;

    public FolderContentFragment_ViewBinding(final FolderContentFragment target, View source) {
        this.target = target;
        target.picturesRecyclerView = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.folder_pictures_recycler_view, "field 'picturesRecyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = (SwipeRefreshLayout) Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        View view = Utils.findRequiredView(source, R.id.folder_share_layout, "field 'shareLayout' and method 'onShareClick'");
        target.shareLayout = (LinearLayout) Utils.castView(view, R.id.folder_share_layout, "field 'shareLayout'", LinearLayout.class);
        this.shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShareClick();
            }
        });

        View camera = Utils.findRequiredView(source, R.id.folder_camera_button, "method 'onCameraClick'");
        this.cameraView = camera;
        camera.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCameraClick();
            }
        });
    }


    @Override
    public void unbind() {
        FolderContentFragment target = this.target;
        // A second unbind returns here, because the first one cleared target.
        if (target == null) {
            return;
        }
        this.target = null;
        target.picturesRecyclerView = null;
        target.swipeRefreshLayout = null;
        target.shareLayout = null;
        shareView.setOnClickListener(null);
        shareView = null;
        cameraView.setOnClickListener(null);
        cameraView = null;
    }
}
