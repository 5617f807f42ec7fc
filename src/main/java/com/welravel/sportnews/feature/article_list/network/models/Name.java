/*
 * Writes the two name fields to a Parcel as plain strings in a fixed order, and the Parcel
 * constructor reads them back in that same order.
 */
package com.welravel.sportnews.feature.article_list.network.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An author's name as forename and surname; parcelled with the author, forename first.
 */
public class Name implements Parcelable {
    private String forename;
    private String surname;

    public Name() {
    }

    /**
     * Must read in the same order writeToParcel writes, forename then surname; swapping either
     * side swaps the two names after unparcelling.
     */
    protected Name(Parcel in) {
        forename = in.readString();
        surname = in.readString();
    }

    public String getForename() {
        return forename;
    }

    public String getSurname() {
        return surname;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(forename);
        dest.writeString(surname);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags.
        return 0;
    }

    /**
     * Android finds this public static field by the name CREATOR when it unparcels a Name.
     */
    public static final Creator<Name> CREATOR = new Creator<Name>() {
        @Override
        public Name createFromParcel(Parcel in) {
            return new Name(in);
        }

        @Override
        public Name[] newArray(int size) {
            return new Name[size];
        }
    };
}
