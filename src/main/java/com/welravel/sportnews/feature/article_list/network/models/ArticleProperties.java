/*
 * Parcelable flag holder recording whether an article has video.
 */
package com.welravel.sportnews.feature.article_list.network.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ArticleProperties implements Parcelable {

    /**
     * False when the JSON does not include the field.
     */
    private boolean video;

    public ArticleProperties() {
    }

    protected ArticleProperties(Parcel in) {
        // A Parcel has no boolean read here, so the flag travels as one byte, and any nonzero byte
        // is read as true.
        video = in.readByte() != 0;
    }

    public static final Creator<ArticleProperties> CREATOR = new Creator<ArticleProperties>() {
        @Override
        public ArticleProperties createFromParcel(Parcel in) {
            return new ArticleProperties(in);
        }

        @Override
        public ArticleProperties[] newArray(int size) {
            return new ArticleProperties[size];
        }
    };

    public boolean hasVideo() {
        return video;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 1 for true and 0 for false, matching the nonzero check in the Parcel constructor.
        dest.writeByte((byte) (video ? 1 : 0));
    }

}
