package com.draretro.ui.domains.folders;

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
        target.picturesRecyclerView = (RecyclerView) Utils.findRequiredViewAsType(source, 2131361940, "field 'picturesRecyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = (SwipeRefreshLayout) Utils.findRequiredViewAsType(source, 2131363582, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        // One lookup serves as both the shareLayout field and the share click target.
        View view = Utils.findRequiredView(source, 2131363447, "field 'shareLayout' and method 'onShareClick'");
        target.shareLayout = (LinearLayout) Utils.castView(view, 2131363447, "field 'shareLayout'", LinearLayout.class);
        this.shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onShareClick();
            }
        });

        // The camera view is not stored on the fragment. Its click goes to onCameraClick, which
        // checks permission before opening the camera.
        View camera = Utils.findRequiredView(source, 2131362140, "method 'onCameraClick'");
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
