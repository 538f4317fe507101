/*
 * Gson target for a referral entry, mapping invited_at to a Date and first_name to a name,
 * read-only.
 */
package com.draretro.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Referral
{
    @SerializedName("invited_at")
    private Date date;

    @SerializedName("first_name")
    private String name;

    public Date getDate()
    {
        return date;
    }

    public String getName()
    {
        return name;
    }
}
