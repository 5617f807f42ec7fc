/*
 * Numeric article type with a fixed set of known ids. getArticleType groups those ids into three
 * rendering families. The type is Parcelable, with the id and description written in that order.
 */
package com.welravel.sportnews.feature.article_list.network.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ArticleType implements Parcelable {

    /**
     * Known article type ids, compared against id in getArticleType. Some of the ids defined here,
     * such as HERO_ARTICLE, do not appear in that switch.
     */
    public static final int NEWS_STORY = 1;
    public static final int PREVIEW = 2;
    public static final int REPORT = 5;
    public static final int CRICKET_REPORT = 6;
    public static final int CLOCK_WATCH = 8;
    public static final int VIDEO = 11;
    public static final int FEATURE_STORY = 12;
    public static final int GALLERY_STORY = 13;
    public static final int AUDIO = 14;
    public static final int BLOG_ARTICLE = 18;
    public static final int PROFILE = 20;
    public static final int REACTION = 37;
    public static final int ANALYSIS = 40;
    public static final int DISCUSSION = 41;
    public static final int LIVEFYRE_BLOG = 43;
    public static final int NARRATE = 46;
    public static final int SKY_Q_STORY = 47;
    public static final int TIMELINE = 48;
    public static final int LIVE_STREAM = 50;
    public static final int SKY_BET_PROMO = 4444;
    public static final int ADOBE_TARGET_ARTICLE = 4445;
    public static final int HERO_ARTICLE = 666;
    public static final int NEWS_VIDEO_CELL = 555;
    public static final int NEWS_SQUARE_VIDEO_CELL = 556;

    /**
     * Source-retention marker placed on the constructor parameter. It is dropped at compile time,
     * and nothing in this class checks the values it marks.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ArticleId {
    }

    /**
     * The three buckets getArticleType can return.
     */
    public enum MyArticleType {
        ARTICLE_TYPE_SAP,
        ARTICLE_TYPE_LIVEFYRE,
        ARTICLE_TYPE_OTHER
    }

    /**
     * Stays 0 unless set by JSON, the constructor or setId; 0 matches no constant.
     */
    private int id;

    private String description;

    public ArticleType() {
    }

    /**
     * Sets only the id; description stays null.
     */
    public ArticleType(@ArticleId int id) {
        this.id = id;
    }

    /**
     * Reads the int id first and then the description, the same order writeToParcel uses.
     */
    protected ArticleType(Parcel in) {
        id = in.readInt();
        description = in.readString();
    }

    public int getId() {
        return id;
    }

    /**
     * Accepts any int, with no check against the constants.
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * Listed ids fall through to ARTICLE_TYPE_SAP, LIVEFYRE_BLOG alone gives
     * ARTICLE_TYPE_LIVEFYRE, and everything else gives ARTICLE_TYPE_OTHER. For example, 43 gives
     * LIVEFYRE, 11 gives SAP, and 666 (HERO_ARTICLE), 0 or any unknown id gives OTHER.
     */
    public MyArticleType getArticleType() {
        switch (id) {
            case REPORT:
            case NEWS_STORY:
            case PREVIEW:
            case CRICKET_REPORT:
            case CLOCK_WATCH:
            case VIDEO:
            case FEATURE_STORY:
            case GALLERY_STORY:
            case AUDIO:
            case BLOG_ARTICLE:
            case PROFILE:
            case REACTION:
            case ANALYSIS:
            case DISCUSSION:
            case NARRATE:
            case SKY_Q_STORY:
            case TIMELINE:
            case LIVE_STREAM:
            case NEWS_VIDEO_CELL:
            case NEWS_SQUARE_VIDEO_CELL:
            case SKY_BET_PROMO:
            case ADOBE_TARGET_ARTICLE:
                return MyArticleType.ARTICLE_TYPE_SAP;
            case LIVEFYRE_BLOG:
                return MyArticleType.ARTICLE_TYPE_LIVEFYRE;
        }

        return MyArticleType.ARTICLE_TYPE_OTHER;
    }

    public static final Creator<ArticleType> CREATOR = new Creator<ArticleType>() {
        @Override
        public ArticleType createFromParcel(Parcel in) {
            return new ArticleType(in);
        }

        @Override
        public ArticleType[] newArray(int size) {
            return new ArticleType[size];
        }
    };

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
