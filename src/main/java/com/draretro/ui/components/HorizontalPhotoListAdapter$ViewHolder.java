/*
 * Abstract RecyclerView holder whose single image field is set by its binding class; subclasses
 * provide the rest.
 */
package com.draretro.ui.components;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public abstract class HorizontalPhotoListAdapter$ViewHolder extends RecyclerView.ViewHolder {

    /**
     * Package-private so the binding class in this package can assign it.
     */
    ImageView mPictureIv;

    protected HorizontalPhotoListAdapter$ViewHolder(View itemView) {
        super(itemView);
    }
}
