/*
 * Parcelable holder of an article's snippet text, written and read as a single string so that
 * Article can parcel its abstract. Article's "abstract" JSON key is mapped onto this type.
 */
package com.welravel.sportnews.feature.article_list.network.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ArticleAbstract implements Parcelable {

    private String snippet;

    public ArticleAbstract() {
    }

    /**
     * Reads the one string that writeToParcel writes.
     */
    protected ArticleAbstract(Parcel in) {
        snippet = in.readString();
    }

    public static final Creator<ArticleAbstract> CREATOR = new Creator<ArticleAbstract>() {
        @Override
        public ArticleAbstract createFromParcel(Parcel in) {
            return new ArticleAbstract(in);
        }

        @Override
        public ArticleAbstract[] newArray(int size) {
            return new ArticleAbstract[size];
        }
    };

    public String getSnippet() {
        return snippet;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(snippet);
    }
}
