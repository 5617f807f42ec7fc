/*
 * Parcelable sport reference made of a numeric id and a description.
 */
package com.welravel.sportnews.feature.article_list.network.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ArticleSport implements Parcelable {

    /**
     * Stays 0 when created by the no-arg constructor and not filled from JSON.
     */
    private int id;

    private String description;

    public ArticleSport() {
    }

    public ArticleSport(int id, String description) {
        this.id = id;
        this.description = description;
    }

    /**
     * Reads the int id first and then the description, the same order writeToParcel uses.
     */
    protected ArticleSport(Parcel in) {
        id = in.readInt();
        description = in.readString();
    }

    public static final Creator<ArticleSport> CREATOR = new Creator<ArticleSport>() {
        @Override
        public ArticleSport createFromParcel(Parcel in) {
            return new ArticleSport(in);
        }

        @Override
        public ArticleSport[] newArray(int size) {
            return new ArticleSport[size];
        }
    };

    public String getDescription() {
        // Returns "" instead of null, so callers can show it without a null check.
        return description == null ? "" : description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(description);
    }
}
