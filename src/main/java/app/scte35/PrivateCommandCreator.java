/*
 * Rebuilds a PrivateCommand from a Parcel and makes typed arrays for Parcelable unmarshalling.
 */
package app.scte35;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.media3.extractor.metadata.scte35.PrivateCommand;

public final class PrivateCommandCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        return new PrivateCommand(parcel, null);
    }

    public final Object[] newArray(int size) {
        // Returns an array of nulls, to be filled by the caller.
        return new PrivateCommand[size];
    }
}
