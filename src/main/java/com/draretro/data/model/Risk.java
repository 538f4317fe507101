/*
 * Risk levels with an integer value, deserialized by Gson from numeric strings or words.
 */
package com.draretro.data.model;

import com.google.gson.annotations.SerializedName;

public enum Risk
{
    @SerializedName(value = "0", alternate = {"low"})
    LOW(0),
    @SerializedName(value = "1", alternate = {"medium"})
    MEDIUM(1),
    /**
     * Both "2" and "3" map to HIGH, whose value stays 2.
     */
    @SerializedName(value = "2", alternate = {"3", "high"})
    HIGH(2),
    @SerializedName(value = "-1")
    NO_ANALYSIS(-1);

    private final int value;

    Risk(int value)
    {
        this.value = value;
    }

    public int getValue()
    {
        return value;
    }
}
