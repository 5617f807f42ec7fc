/*
 * Link set for an article or media item, holding self, external and file-reference URLs; it can
 * come from JSON or be built in code with only an external link.
 */
package com.welravel.sportnews.feature.article_list.network.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ArticleLink implements Parcelable {
    private String self;

    private String external;

    private String fileReference;

    /**
     * No-arg constructor for Gson; every field starts as null.
     */
    public ArticleLink() {

    }

    public String getSelf() {
        return self;
    }

    public String getFileReference() {
        return fileReference;
    }


    public void setFileReference(String fileReference) {
        this.fileReference = fileReference;
    }

    public String getExternal() {
        return external;
    }

    /**
     * Reads self, fileReference and then external. This is not the order the fields are declared
     * in, but it matches writeToParcel, and the two must change together.
     */
    protected ArticleLink(Parcel in) {
        self = in.readString();
        fileReference = in.readString();
        external = in.readString();
    }

    public static final Creator<ArticleLink> CREATOR = new Creator<ArticleLink>() {
        @Override
        public ArticleLink createFromParcel(Parcel in) {
            return new ArticleLink(in);
        }

        @Override
        public ArticleLink[] newArray(int size) {
            return new ArticleLink[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(self);
        dest.writeString(fileReference);
        dest.writeString(external);
    }

    /**
     * Sets only external; self and fileReference stay null.
     */
    public ArticleLink(String external) {
        this.external = external;
    }

    public void setExternal(String external) {
        this.external = external;
    }
}
