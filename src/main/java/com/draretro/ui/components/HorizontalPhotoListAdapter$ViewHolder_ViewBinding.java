/*
 * Assigns the holder's image field from the required photo_image view and throws if that view is
 * absent or is not an ImageView. unbind leaves the field as it is.
 */
package com.draretro.ui.components;

import butterknife.internal.Utils;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.draretro.R;

public class HorizontalPhotoListAdapter$ViewHolder_ViewBinding implements Unbinder {

    public HorizontalPhotoListAdapter$ViewHolder_ViewBinding(HorizontalPhotoListAdapter$ViewHolder target, View source) {
        target.mPictureIv = Utils.findRequiredViewAsType(source, R.id.photo_image, "field 'mPictureIv'", ImageView.class);
    }

    @Override
    public void unbind() {}
}
