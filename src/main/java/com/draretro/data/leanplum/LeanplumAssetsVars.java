/*
 * Wraps image assets declared through Leanplum's Var.defineAsset, with one enum constant per
 * asset, each created once when the enum class loads. Callers can decode the asset's current
 * stream into a Bitmap, or read the default file name with its extension removed.
 */
package com.draretro.data.leanplum;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.leanplum.Var;

import java.io.IOException;
import java.io.InputStream;

public enum LeanplumAssetsVars {


    /**
     * Constants whose default is null, such as the two logo entries, also give null from
     * getAssetDefaultResourceValue.
     */
    BUSINESS_PARTNER_AVATAR(Var.defineAsset("businessPartnerAvatar", "img_placeholder.png")),
    BUSINESS_PARTNER_LOGO(Var.defineAsset("businessPartnerLogo", null)),
    BUSINESS_PARTNER_EXTENDED_LOGO(Var.defineAsset("businessPartnerExtendedLogo", null)),
    INSURANCE_PARTNER_LOGO(Var.defineAsset("insurancePartnerLogos", "img_placeholder.png")),
    REALTIME_PARTNER_LINKING_LOGO(Var.defineAsset("realtimePartnerLinkingLogo", "img_placeholder.png")),
    INSURANCE_PARTNER_PREP_IMAGE(Var.defineAsset("insurancePartnerPrepImage", "img_placeholder.png")),
    PARTNER_LINKING_IMAGE(Var.defineAsset("partnerLinkingImage", "img_placeholder.png")),
    ;

    private Var<String> asset;


    LeanplumAssetsVars(Var<String> v) {
        asset = v;
    }

    public Bitmap getAssetBitmapAndCloseStreamResource() {
        Bitmap image = null;
        // With no stream the method returns null; decodeStream also returns null when the bytes
        // are not a decodable image.
        InputStream imageStream = asset.stream();
        if (imageStream != null) {
            image = BitmapFactory.decodeStream(imageStream);
            try {
                // A failed close is only logged, so a bitmap that was already decoded is still
                // returned.
                imageStream.close();
            } catch (IOException e) {
                Log.e("Leanplum", "Error loading background image", e);
            }
        }

        return image;
    }

    public String getAssetDefaultResourceValue() {
        // Keeps only the text before the first dot, so "img_placeholder.png" becomes
        // "img_placeholder". A name without a dot, or a null default, is returned unchanged.
        if(asset.defaultValue() != null && asset.defaultValue().contains(".")) {
            return asset.defaultValue().split("\\.")[0];
        }

        return asset.defaultValue();
    }

}
