/*
 * Parcelable holder of an article's published, created and last-updated times, kept as raw
 * strings. getPublished and getLastUpdated parse them on every call into epoch milliseconds and
 * return 0 for null or unparsable text. created is stored and parcelled but never parsed here.
 */
package com.welravel.sportnews.feature.article_list.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ArticleDate implements Parcelable {
    private String published;
    private String created;

    public ArticleDate() {
    }

    /**
     * Reads the three strings in the same order that writeToParcel writes them.
     */
    protected ArticleDate(Parcel in) {
        published = in.readString();
        created = in.readString();
        lastUpdated = in.readString();
    }

    public static final Creator<ArticleDate> CREATOR = new Creator<ArticleDate>() {
        @Override
        public ArticleDate createFromParcel(Parcel in) {
            return new ArticleDate(in);
        }

        @Override
        public ArticleDate[] newArray(int size) {
            return new ArticleDate[size];
        }
    };

    public ArticleDate(String published, String created, String lastUpdated) {
        this.published = published;
        this.created = created;
        this.lastUpdated = lastUpdated;
    }

    /**
     * Declared after the constructors, but in the parcel order it comes third, after created.
     */
    private String lastUpdated;

    public long getPublished() {
        if (published == null) {
            return 0;
        }
        try {
            // A new formatter is built on each call. Text that doesn't match the pattern makes
            // parse throw, and the catch returns 0, the same value as a missing date.
            SimpleDateFormat target = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
            Date result = target.parse(published);
            return result.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    public long getLastUpdated() {
        if (lastUpdated == null) {
            return 0;
        }
        try {
            SimpleDateFormat target = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault());
            Date result = target.parse(lastUpdated);
            return result.getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(published);
        dest.writeString(created);
        dest.writeString(lastUpdated);
    }
}
