/*
 * Identifies where a video comes from by an id and a description, read from JSON, restored from an
 * Android Parcel, or built directly. Equality and hashing cover both fields and allow either one
 * to be null. Parcel reading and writing share one order: id, then description.
 */
package com.welravel.sportnews.network.model.video;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Originator implements Parcelable {

    public Originator(String id) {
        this.id = id;
        // Description defaults to "" rather than null; equals and hashCode also accept null
        // fields.
        this.description = "";
    }

    public Originator(String id, String description) {
        this.id = id;
        this.description = description;
    }

    private String id;
    /**
     * Gson fills this from the "description" key, or from "name" when the JSON uses that key
     * instead.
     */
    @SerializedName(value = "description", alternate = {"name"})
    private String description;

    protected Originator(Parcel in) {
        id = in.readString();
        description = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(description);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Originator that = (Originator) o;

        // An Originator built from an id alone has description "", so it does not equal one with
        // the same id and a null description.
        return (id != null ? id.equals(that.id) : that.id == null)
                && (description != null ? description.equals(that.description) : that.description == null);

    }

    @Override
    public int hashCode() {
        // Null fields add 0 to the hash, matching the null handling in equals.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (description != null ? description.hashCode() : 0);
        return result;
    }

    public static final Creator<Originator> CREATOR = new Creator<Originator>() {
        @Override
        public Originator createFromParcel(Parcel in) {
            return new Originator(in);
        }

        @Override
        public Originator[] newArray(int size) {
            return new Originator[size];
        }
    };
}
