/*
 * Holds a subscription package and a video type, parsed from JSON or carried through an Android
 * Parcel. The getters turn null into an empty string, and equals and hashCode go through those
 * getters, so a missing value and an empty one count as the same.
 */
package com.welravel.sportnews.network.model.video;

import android.os.Parcel;
import android.os.Parcelable;

public class DEProperties implements Parcelable {
    private String subscriptionPackage;
    private String videoType;

    public DEProperties() {
    }

    public DEProperties(String subscriptionPackage, String videoType) {
        this.subscriptionPackage = subscriptionPackage;
        this.videoType = videoType;
    }

    /**
     * Reads the two strings in the order writeToParcel writes them, package first.
     */
    protected DEProperties(Parcel in) {
        subscriptionPackage = in.readString();
        videoType = in.readString();
    }

    public String getSubscriptionPackage() {
        return subscriptionPackage == null ? "" : subscriptionPackage;
    }

    public String getVideoType() {
        return videoType == null ? "" : videoType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(subscriptionPackage);
        dest.writeString(videoType);
    }

    @SuppressWarnings("unused")
    public static final Creator<DEProperties> CREATOR = new Creator<DEProperties>() {
        @Override
        public DEProperties createFromParcel(Parcel in) {
            return new DEProperties(in);
        }

        @Override
        public DEProperties[] newArray(int size) {
            return new DEProperties[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DEProperties that = (DEProperties) o;

        // Example: (null, "clip") equals ("", "clip"), since both getters return "" for the
        // package.
        if (!getSubscriptionPackage().equals(that.getSubscriptionPackage()))
            return false;
        return getVideoType().equals(that.getVideoType());
    }

    @Override
    public int hashCode() {
        // Uses the null-safe getters, so a null field hashes like "" and stays consistent with
        // equals.
        int result = getSubscriptionPackage().hashCode();
        result = 31 * result + getVideoType().hashCode();
        return result;
    }
}
