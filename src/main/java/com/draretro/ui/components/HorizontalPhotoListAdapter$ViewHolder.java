package com.draretro.ui.components;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Abstract holder; its binder looks up only photo_image.
 */
public abstract class HorizontalPhotoListAdapter$ViewHolder extends RecyclerView.ViewHolder {

    protected HorizontalPhotoListAdapter$ViewHolder() {
        super(null);
    }
}
