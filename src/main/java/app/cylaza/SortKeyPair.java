/*
 * Pairs a start time with a duration in microseconds. Sorting uses timeUs alone, so durationUs and
 * sequence never affect the order.
 */
package app.cylaza;

import androidx.media3.common.util.Util;

public final class SortKeyPair implements Comparable {
    public long timeUs;
    public long durationUs;
    public int sequence;

    public SortKeyPair(long timeUs, long durationUs) {

        this.timeUs = timeUs;
        this.durationUs = durationUs;
    }

    @Override
    public final int compareTo(Object other) {
        // Equal timeUs values compare as 0, and an argument that is not a SortKeyPair throws
        // ClassCastException.
        return Util.compareLong(this.timeUs, ((SortKeyPair) other).timeUs);
    }
}
