/*
 * Tells a FLAC binary search whether a target sample lies at, before or after the current read
 * position. searchForTimestamp peeks at two consecutive frame headers through readSampleNumber.
 * readSampleNumber scans forward one byte at a time with FlacFrameReader, which stores a matched
 * header's first sample number in the shared holder. From the two sample numbers it reports found,
 * underestimated or overestimated. All scanning moves only the peek position, so the read position
 * the caller left is what the overestimated result reports back.
 */
package media.flac.seek;

import com.google.android.exoplayer2.extractor.BinarySearchSeeker.TimestampSearchResult;
import com.google.android.exoplayer2.extractor.BinarySearchSeeker.TimestampSeeker;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.FlacFrameReader;
import com.google.android.exoplayer2.extractor.FlacFrameReader.SampleNumberHolder;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;

import java.io.IOException;

public final class FlacTimestampSeeker implements TimestampSeeker {
    public final FlacStreamMetadata streamMetadata;
    /**
     * Passed to every header check; the reader matches frame headers against this marker.
     */
    public final int frameStartMarker;
    /**
     * Reused across calls rather than allocated per scan; its value is only meaningful right after
     * a header check that returned true.
     */
    public final SampleNumberHolder sampleNumberHolder;

    public FlacTimestampSeeker(int i, FlacStreamMetadata flacStreamMetadata) {
        super();
        this.streamMetadata = flacStreamMetadata;
        this.frameStartMarker = i;
        this.sampleNumberHolder = new SampleNumberHolder();
    }

    // Peeks forward to the next frame header and returns its first sample number,
    // or the total sample count when no header is found before the end.
    public long readSampleNumber(ExtractorInput extractorInput) throws IOException {
        // Stops scanning once fewer than 6 bytes remain past the peek position, so the header
        // check always has that many bytes ahead of it.
        while (extractorInput.getPeekPosition() < extractorInput.getLength() - 6
                && !FlacFrameReader.checkFrameHeaderFromPeek(extractorInput, this.streamMetadata, this.frameStartMarker, this.sampleNumberHolder)) {
            extractorInput.advancePeekPosition(1);
        }
        // No header was found before the tail. Moving the peek position to the very end and
        // returning totalSamples makes the caller treat this point as lying after every sample.
        if (extractorInput.getPeekPosition() >= extractorInput.getLength() - 6) {
            extractorInput.advancePeekPosition((int) (extractorInput.getLength() - extractorInput.getPeekPosition()));
            return this.streamMetadata.totalSamples;
        }
        return this.sampleNumberHolder.sampleNumber;
    }

    @Override
    public TimestampSearchResult searchForTimestamp(ExtractorInput extractorInput, long targetSample) throws IOException {
        // Taken before any peeking; it is the position reported when the target lies before the
        // first frame found.
        long position = extractorInput.getPosition();
        long itemSample = this.readSampleNumber(extractorInput);
        long firstFramePosition = extractorInput.getPeekPosition();
        // Skips at least max(6, minFrameSize) bytes so the second scan cannot match the same
        // header again. For example, with minFrameSize 0 the skip is 6 bytes.
        extractorInput.advancePeekPosition(Math.max(6, this.streamMetadata.minFrameSize));
        long targetSample2 = this.readSampleNumber(extractorInput);
        // The target falls inside the first frame. For example, first frame at sample 4096, next
        // at 8192, target 5000: 4096 <= 5000 < 8192, so the first frame's position is returned.
        if (itemSample <= targetSample && targetSample2 > targetSample) {
            return TimestampSearchResult.targetFoundResult(firstFramePosition);
        }
        // The target is at or beyond the second frame. For example, target 9000 with a second
        // frame at 8192 reports 8192 and the current peek position, so the search continues later
        // in the stream.
        if (targetSample2 <= targetSample) {
            return TimestampSearchResult.underestimatedResult(targetSample2, extractorInput.getPeekPosition());
        }
        // Only the case where even the first frame starts after the target is left. For example,
        // target 3000 against 4096 reports 4096 at the original read position.
        return TimestampSearchResult.overestimatedResult(itemSample, position);
    }
}
