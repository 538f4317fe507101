/*
 * Gson-mapped holder for three version strings read from the JSON keys "version", "android" and
 * "android_os_version"; a field stays null when its key is absent, and the setters let code fill
 * or change it afterwards.
 */
package com.draretro.data.requests;

import com.google.gson.annotations.SerializedName;

public class VersionResponse {

    @SerializedName("version")
    private String version;

    @SerializedName("android")
    private String androidVersion;

    @SerializedName("android_os_version")
    private String androidOsVersion;

    public String getAndroidOsVersion() {
        return androidOsVersion;
    }

    public String getAndroidVersion() {
        return androidVersion;
    }

    public String getVersion() {
        return version;
    }

    public void setAndroidOsVersion(String androidOsVersion) {
        this.androidOsVersion = androidOsVersion;
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
