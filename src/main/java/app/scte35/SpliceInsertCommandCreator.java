/*
 * Rebuilds a SpliceInsertCommand from a Parcel and makes typed arrays, sized as asked, for
 * Parcelable unmarshalling.
 */
package app.scte35;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.media3.extractor.metadata.scte35.SpliceInsertCommand;

public final class SpliceInsertCommandCreator implements Parcelable.Creator {
    public final Object createFromParcel(Parcel parcel) {
        return new SpliceInsertCommand(parcel, null);
    }

    public final Object[] newArray(int size) {
        return new SpliceInsertCommand[size];
    }
}
