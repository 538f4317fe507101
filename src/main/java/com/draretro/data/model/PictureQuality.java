/*
 * Holds the image-quality flags for a picture as five strings read from JSON keys, stored by Realm
 * and passed between Android components as a Parcelable. The get method turns the flags into a
 * single display label, and writeToParcel and the Parcel constructor must keep the same field
 * order.
 */
package com.draretro.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class PictureQuality extends RealmObject implements Parcelable
{
    /**
     * Realm creates instances through this public no-argument constructor.
     */
    public PictureQuality() {}

    @SerializedName("good")
    private String good;

    @SerializedName("blurry")
    private String blurry;

    @SerializedName("hairy")
    private String hairy;

    @SerializedName("too_small")
    private String tooSmall;

    @SerializedName("no_lesion")
    private String noLesion;

    /**
     * Returns the label of the first quality flag that is set, or an empty string if none is.
     */
    public String get()
    {
        // Flags are checked in a fixed priority and the first non-null, non-empty one wins, so
        // good set to "1" and blurry set to "1" yields "good"; the flag's actual text never
        // matters, only whether it is empty.
        if (getGood() != null && !getGood().isEmpty()) {
            return "good";
        }
        else if (getBlurry() != null && !getBlurry().isEmpty()) {
            return "blurry";
        }
        else if (getHairy() != null && !getHairy().isEmpty()) {
            return "hairy";
        }
        else if (getTooSmall() != null && !getTooSmall().isEmpty()) {
            // Labels use spaces, so they differ from the JSON keys too_small and no_lesion.
            return "too small";
        }
        else if (getNoLesion() != null && !getNoLesion().isEmpty()) {
            return "no lesion";
        }
        return "";
    }

    public String getBlurry()
    {
        return blurry;
    }

    public String getGood()
    {
        return good;
    }

    public String getHairy()
    {
        return hairy;
    }

    public String getNoLesion()
    {
        return noLesion;
    }

    public String getTooSmall()
    {
        return tooSmall;
    }

    public void setBlurry(String blurry)
    {
        this.blurry = blurry;
    }

    public void setGood(String good)
    {
        this.good = good;
    }

    public void setHairy(String hairy)
    {
        this.hairy = hairy;
    }

    public void setNoLesion(String noLesion)
    {
        this.noLesion = noLesion;
    }

    public void setTooSmall(String tooSmall)
    {
        this.tooSmall = tooSmall;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Fields are written in the same order the Parcel constructor reads them; reordering
        // either side would shift values into the wrong fields.
        dest.writeString(this.good);
        dest.writeString(this.blurry);
        dest.writeString(this.hairy);
        dest.writeString(this.tooSmall);
        dest.writeString(this.noLesion);
    }

    protected PictureQuality(Parcel in)
    {
        this.good = in.readString();
        this.blurry = in.readString();
        this.hairy = in.readString();
        this.tooSmall = in.readString();
        this.noLesion = in.readString();
    }

    /**
     * Lets Android rebuild instances from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<PictureQuality> CREATOR = new Parcelable.Creator<PictureQuality>()
    {
        public PictureQuality createFromParcel(Parcel source)
        {
            return new PictureQuality(source);
        }

        public PictureQuality[] newArray(int size)
        {
            return new PictureQuality[size];
        }
    };
}
