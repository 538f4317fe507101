/*
 * Stores one device's capability entry in Realm, keyed by deviceName, with Gson mapping each field
 * from the same-named JSON key.
 */
package com.draretro.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Device extends RealmObject {

    @SerializedName("deviceName")
    @PrimaryKey
    private String deviceName;

    @SerializedName("manufacturer")
    private String manufacturer;

    @SerializedName("marketName")
    private String marketName;

    /**
     * Of the four fields, only this one and deviceName have setters here; manufacturer and
     * marketName arrive through Gson.
     */
    @SerializedName("canMakeAutoImage")
    private boolean canMakeAutoImage;

    public String getDeviceName() {
        return deviceName;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getMarketName() {
        return marketName;
    }

    public boolean isCanMakeAutoImage() {
        return canMakeAutoImage;
    }

    public void setCanMakeAutoImage(boolean canMakeAutoImage) {
        this.canMakeAutoImage = canMakeAutoImage;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
