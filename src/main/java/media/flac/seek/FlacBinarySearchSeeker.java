package media.flac.seek;

import com.google.android.exoplayer2.extractor.BinarySearchSeeker;

/**
 * Passes every argument unchanged to BinarySearchSeeker and adds no behaviour.
 */
public final class FlacBinarySearchSeeker extends BinarySearchSeeker {
    public FlacBinarySearchSeeker(SeekTimestampConverter converter, TimestampSeeker seeker, long l, long l2, long l3, long l4, long l5, long l6, int i) {
        super(converter, seeker, l, l2, l3, l4, l5, l6, i);
    }
}
