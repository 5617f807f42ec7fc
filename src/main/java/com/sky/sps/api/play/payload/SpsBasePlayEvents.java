/*
 * Holds the heartbeat details from a play response and can be passed between Android components as
 * a Parcelable. The getters read the nested heartbeat and fall back to null or 0 when it is
 * absent.
 */
package com.sky.sps.api.play.payload;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public final class SpsBasePlayEvents implements Parcelable {

    @SerializedName("heartbeat")
    public SpsHeartbeatPayload heartbeat;

    public SpsBasePlayEvents(@NonNull SpsHeartbeatPayload heartbeat) {
        this.heartbeat = heartbeat;
    }

    /**
     * Reads back what writeToParcel wrote; the SpsHeartbeatPayload class loader lets readValue
     * find that class's CREATOR.
     */
    private SpsBasePlayEvents(Parcel in) {
        heartbeat = (SpsHeartbeatPayload) in.readValue(SpsHeartbeatPayload.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // writeValue writes a type tag before the object and also accepts null, so a missing
        // heartbeat comes back as null.
        out.writeValue(heartbeat);
    }

    public static final Creator<SpsBasePlayEvents> CREATOR = new Creator<SpsBasePlayEvents>() {
        public SpsBasePlayEvents createFromParcel(Parcel source) {
            return new SpsBasePlayEvents(source);
        }

        public SpsBasePlayEvents[] newArray(int size) {
            return new SpsBasePlayEvents[size];
        }
    };

    /**
     * Returns heartbeat.url, or null when there is no heartbeat.
     */
    public String getHeartBeatStopUrl() {
        return heartbeat != null ? heartbeat.url : null;
    }

    public String getHeartBeatRefreshUrl() {
        return heartbeat != null ? heartbeat.url : null;
    }

    /**
     * Returns 0 when no heartbeat is present.
     */
    public int getHeartBeatFrequency() {
        return heartbeat != null ? heartbeat.frequency : 0;
    }
}
