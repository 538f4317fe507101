/*
 * Wraps one country value; Gson fills name from the JSON alpha2Code key, not a name key.
 */
package com.draretro.data.model;

import com.google.gson.annotations.SerializedName;

public class Country {
    @SerializedName("alpha2Code")
    String name;

    public Country(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
