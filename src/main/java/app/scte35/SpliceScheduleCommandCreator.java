/*
 * Rebuilds a SpliceScheduleCommand from a Parcel through its Parcel constructor, and makes typed
 * arrays for Parcelable unmarshalling.
 */
package app.scte35;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.media3.extractor.metadata.scte35.SpliceScheduleCommand;

public final class SpliceScheduleCommandCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        return new SpliceScheduleCommand(parcel, null);
    }

    public final Object[] newArray(int size) {
        return new SpliceScheduleCommand[size];
    }
}
