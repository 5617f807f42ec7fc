/*
 * Heartbeat settings with url, frequency and allowedMissed, which Gson fills from JSON and which
 * can be passed between Android components as a Parcelable. The fields are public and mutable.
 */
package com.sky.sps.api.play.payload;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

/**
 * Representation of the heartbeat payload returned by SPS
 */
public final class SpsHeartbeatPayload implements Parcelable {

    /**
     * The NonNull annotation is a lint hint only; nothing here checks the value at runtime.
     */
    @SerializedName("url")
    @NonNull
    public String url;

    @SerializedName("frequency")
    public int frequency;

    @SerializedName("allowedMissed")
    public int allowedMissed;

    public SpsHeartbeatPayload(@NonNull String url, int frequency, int allowedMissed) {
        this.url = url;
        this.frequency = frequency;
        this.allowedMissed = allowedMissed;
    }

    /**
     * Must read in the same order that writeToParcel writes: url, then frequency, then
     * allowedMissed. For example, with frequency 30 and allowedMissed 3, swapping the two reads
     * would bring them back swapped.
     */
    private SpsHeartbeatPayload(Parcel in) {
        url = in.readString();
        frequency = in.readInt();
        allowedMissed = in.readInt();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(url);
        out.writeInt(frequency);
        out.writeInt(allowedMissed);
    }

    public static final Creator<SpsHeartbeatPayload> CREATOR = new Creator<SpsHeartbeatPayload>() {
        public SpsHeartbeatPayload createFromParcel(Parcel source) {
            return new SpsHeartbeatPayload(source);
        }

        public SpsHeartbeatPayload[] newArray(int size) {
            return new SpsHeartbeatPayload[size];
        }
    };

}
