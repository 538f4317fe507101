/*
 * Gson wrapper whose one field maps the nested JSON object under key uv to a UVResult.
 */
package com.draretro.data;

import com.google.gson.annotations.SerializedName;

public class UVCallResult {

    @SerializedName("uv")
    private UVResult uv;

    public UVResult getUv() {
        return uv;
    }

    public void setUv(UVResult uv) {
        this.uv = uv;
    }
}
