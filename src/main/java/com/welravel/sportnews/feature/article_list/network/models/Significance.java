/*
 * Parcelable article significance made of a raw numeric id and a description. getSignificance
 * turns the id into a SignificanceType for display logic. The Parcel form writes the id first and
 * then the description.
 */
package com.welravel.sportnews.feature.article_list.network.models;

import android.os.Parcel;
import android.os.Parcelable;

public class Significance implements Parcelable {

    /**
     * Private ids that getSignificance matches against; callers see only the enum or the raw id.
     */
    private static final int TYPE_NONE = 0;
    private static final int TYPE_EXCLUSIVE = 1;
    private static final int TYPE_BREAKING = 2;
    private static final int TYPE_SPONSORED = 3;
    private static final int TYPE_LIVE = 4;
    private static final int TYPE_ANALYSE = 5;
    private static final int TYPE_TRANSFER = 6;
    private static final int TYPE_UPDATE = 7;

    /**
     * Enum names do not all match the constants: TYPE_ANALYSE maps to ANALYSIS and TYPE_UPDATE
     * maps to UPDATES.
     */
    public enum SignificanceType {
        NONE,
        EXCLUSIVE,
        BREAKING,
        SPONSORED,
        LIVE,
        ANALYSIS,
        TRANSFER,
        UPDATES
    }

    /**
     * Stays 0 (TYPE_NONE) when created by the no-arg constructor and not filled from JSON.
     */
    private int id;

    private String description;

    public Significance() {
    }

    /**
     * Sets only the id; description stays null.
     */
    public Significance(int id) {
        this.id = id;
    }

    public Significance(int id, String description) {
        this.id = id;
        this.description = description;
    }

    /**
     * Returns the raw id, including values getSignificance does not know.
     */
    public int getSignificanceId() {
        return id;
    }

    /**
     * Ids 1 to 7 each map to one enum value, for example 4 gives LIVE and 6 gives TRANSFER. Id 0,
     * negative ids and anything above 7 all fall through to NONE.
     */
    public SignificanceType getSignificance() {
        switch (id) {
            case TYPE_EXCLUSIVE:
                return SignificanceType.EXCLUSIVE;
            case TYPE_BREAKING:
                return SignificanceType.BREAKING;
            case TYPE_SPONSORED:
                return SignificanceType.SPONSORED;
            case TYPE_LIVE:
                return SignificanceType.LIVE;
            case TYPE_ANALYSE:
                return SignificanceType.ANALYSIS;
            case TYPE_TRANSFER:
                return SignificanceType.TRANSFER;
            case TYPE_UPDATE:
                return SignificanceType.UPDATES;
        }
        return SignificanceType.NONE;
    }

    /**
     * Reads the int id first and then the description, the same order writeToParcel uses.
     */
    protected Significance(Parcel in) {
        id = in.readInt();
        description = in.readString();
    }

    public static final Creator<Significance> CREATOR = new Creator<Significance>() {
        @Override
        public Significance createFromParcel(Parcel in) {
            return new Significance(in);
        }

        @Override
        public Significance[] newArray(int size) {
            return new Significance[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must stay in step with the Parcel constructor above.
        dest.writeInt(id);
        dest.writeString(description);
    }
}
