/*
 * Realm-stored picture record mapped from API JSON, holding only an id and its creation and update
 * times.
 */
package com.draretro.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

public class Picture extends RealmObject {

    /**
     * Primary key taken from the JSON "id", so Realm keeps at most one stored Picture per id.
     */
    @PrimaryKey
    @SerializedName("id")
    private int pictureId;
    @SerializedName("created_at")
    private Date createdAt;
    @SerializedName("updated_at")
    private Date updatedAt;

    public Picture() {
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public int getPictureId() {
        return pictureId;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public void setCreatedAt(final Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setPictureId(int pictureId) {
        this.pictureId = pictureId;
    }

    public void setUpdatedAt(final Date updatedAt) {
        this.updatedAt = updatedAt;
    }
}
