/*
 * Rebuilds a TimeSignalCommand from two longs read from a Parcel.
 */
package app.scte35;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.media3.extractor.metadata.scte35.TimeSignalCommand;

public final class TimeSignalCommandCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        // Parcel reads are sequential, so this first long must be read before the second.
        long timeUs = parcel.readLong();
        return new TimeSignalCommand(timeUs, parcel.readLong(), null);
    }

    public final Object[] newArray(int size) {
        return new TimeSignalCommand[size];
    }
}
