/*
 * Parcelable holder for a single URL string that Gson reads from the url key. Its only constructor
 * rebuilds an instance from a Parcel.
 */
package com.sky.sps.api.play.payload;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class SpsStopHeartbeatPayload implements Parcelable {

    private SpsStopHeartbeatPayload(Parcel in) {
        // Reads the single string that writeToParcel writes, so both sides must change together.
        mStopUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mStopUrl);
    }


    public static final Creator<SpsStopHeartbeatPayload> CREATOR = new Creator<SpsStopHeartbeatPayload>() {
        public SpsStopHeartbeatPayload createFromParcel(Parcel source) {
            return new SpsStopHeartbeatPayload(source);
        }

        public SpsStopHeartbeatPayload[] newArray(int size) {
            return new SpsStopHeartbeatPayload[size];
        }
    };

    /**
     * Filled from the JSON key url; it is public and has no getter, so callers read it directly.
     */
    @SerializedName("url")
    public String mStopUrl;
}
