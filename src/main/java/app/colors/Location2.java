/*
 * Parcelable wrapper around a single location string, so it can be passed between Android
 * components in a Bundle or Intent.
 */
package app.colors;

import android.os.Parcel;
import android.os.Parcelable;

public class Location2 implements Parcelable {
    private String where;


    public Location2(String where) {
        this.where=where;
    }

    public String getWhere(){
        return where;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public String toString(){
        return " Where: " +where;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read fields back in this same order. Any field added here
        // needs a matching read there.
        dest.writeString(where);
    }

    protected Location2(Parcel in) {
        where = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<Location2> CREATOR = new Creator<Location2>() {
        @Override
        public Location2 createFromParcel(Parcel in) {
            return new Location2(in);
        }

        @Override
        public Location2[] newArray(int size) {
            return new Location2[size];
        }
    };
}
