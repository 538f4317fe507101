package com.draretro.ui.domains.folders;

import viewbinding.ClickListener;
import viewbinding.ViewBindings;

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
        target.picturesRecyclerView = (RecyclerView) ViewBindings.findRequiredViewAsType(source, 2131361940, "field 'picturesRecyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findRequiredViewAsType(source, 2131363582, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        // One lookup serves as both the shareLayout field and the share click target.
        View view = ViewBindings.findRequiredView(source, 2131363447, "field 'shareLayout' and method 'onShareClick'");
        target.shareLayout = (LinearLayout) ViewBindings.castView(view, 2131363447, "field 'shareLayout'", LinearLayout.class);
        this.shareView = view;
        view.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onShareClick();
            }
        });

        // The camera view is not stored on the fragment. Its click goes to onCameraClick, which
        // checks permission before opening the camera.
        View camera = ViewBindings.findRequiredView(source, 2131362140, "method 'onCameraClick'");
        this.cameraView = camera;
        camera.setOnClickListener(new ClickListener() {
            @Override
            public void doClick(View v) {
                target.onCameraClick();
            }
        });
    }

}
