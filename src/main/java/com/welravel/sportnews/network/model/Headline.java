/*
 * Holds a headline's full and short text, filled by Gson from JSON or restored from an Android
 * Parcel, with value-based equality over both strings. The parcel constructor and writeToParcel
 * must handle the two strings in the same order, full first.
 */
package com.welravel.sportnews.network.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.c_2;

public class Headline implements Parcelable {

    public Headline() {
    }

    public Headline(String full, String shortName) {
        this.full = full;
        this.shortName = shortName;
    }

    private String full;
    /**
     * The JSON key "short" is a Java keyword, so the annotation binds it to a field with a
     * different name.
     */
    @SerializedName("short")
    private String shortName;

    /**
     * Reads in the order writeToParcel writes: full, then short.
     */
    protected Headline(Parcel in) {
        full = in.readString();
        shortName = in.readString();
    }


    public String getFull() {
        return c_2.a(full);
    }

    public String getShort() {
        return c_2.a(shortName);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(full);
        dest.writeString(shortName);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Headline headline = (Headline) o;

        // Compares the raw fields, not the getter results, so a null field matches only null.
        if (full != null ? !full.equals(headline.full) : headline.full != null) return false;
        return shortName != null ? shortName.equals(headline.shortName) : headline.shortName == null;
    }

    @Override
    public int hashCode() {
        // The hash combines both fields the same way equals compares them, with null counted as 0.
        int result = full != null ? full.hashCode() : 0;
        result = 31 * result + (shortName != null ? shortName.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Headline> CREATOR = new Creator<Headline>() {
        @Override
        public Headline createFromParcel(Parcel in) {
            return new Headline(in);
        }

        @Override
        public Headline[] newArray(int size) {
            return new Headline[size];
        }
    };
}
