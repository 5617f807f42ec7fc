/*
 * Plain data holders that Gson fills from article-list JSON, with several made Parcelable so they
 * can be passed between Android components. Each Parcelable type writes its fields in a fixed
 * order and reads them back in that same order in its Parcel constructor. Some getters turn null
 * fields into empty strings or fallback values, so callers get a usable value when the JSON left a
 * field out.
 */
package com.welravel.sportnews.feature.article_list.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ArticleHeadline implements Parcelable {

    /**
     * Gson fills this from the "mobile" key, or from "short" when that key is used instead.
     */
    @SerializedName(value = "mobile", alternate = "short")
    private String mobile;

    /**
     * The JSON key "long" is a Java keyword, so it is mapped onto the field name full.
     */
    @SerializedName("long")
    private String full;

    private String index;

    private String label;

    public ArticleHeadline() {
    }

    public ArticleHeadline(String full, String mobile) {
        this.full = full;
        this.mobile = mobile;
    }

    /**
     * Reads full, mobile, index and then label, the same order writeToParcel writes them;
     * reordering only one side would put values into the wrong fields.
     */
    protected ArticleHeadline(Parcel in) {
        full = in.readString();
        mobile = in.readString();
        index = in.readString();
        label = in.readString();
    }

    public String getFull() {
        // Returns "" rather than null, so callers can use the result directly as display text.
        return this.full != null ? this.full : "";
    }

    /**
     * Falls back to getFull when no mobile text was sent, and from there to "" if both are null.
     */
    public String getMobile() {
        return this.mobile != null ? this.mobile : this.getFull();
    }

    public String getIndex() {
        return index;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ArticleHeadline> CREATOR = new Creator<ArticleHeadline>() {
        @Override
        public ArticleHeadline createFromParcel(Parcel in) {
            return new ArticleHeadline(in);
        }

        @Override
        public ArticleHeadline[] newArray(int size) {
            return new ArticleHeadline[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must stay in step with the Parcel constructor above.
        dest.writeString(full);
        dest.writeString(mobile);
        dest.writeString(index);
        dest.writeString(label);
    }
}
