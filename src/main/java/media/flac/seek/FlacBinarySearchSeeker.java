/*
 * Passes every seek setting unchanged to ExoPlayer's BinarySearchSeeker. That base class narrows a
 * byte range toward a target time using the given converter and timestamp seeker; this subclass
 * adds no behaviour of its own.
 */
package media.flac.seek;

import com.google.android.exoplayer2.extractor.BinarySearchSeeker;

public final class FlacBinarySearchSeeker extends BinarySearchSeeker {
    public FlacBinarySearchSeeker(SeekTimestampConverter converter, TimestampSeeker seeker, long durationUs, long floorTimePosition, long ceilingTimePosition, long floorBytePosition, long ceilingBytePosition, long approxBytesPerFrame, int minimumSearchRange) {
        super(converter, seeker, durationUs, floorTimePosition, ceilingTimePosition, floorBytePosition, ceilingBytePosition, approxBytesPerFrame, minimumSearchRange);
    }
}
