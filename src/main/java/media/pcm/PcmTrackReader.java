/*
 * Steps a PCM track reader offers: publish seek map and format, restart timing, and read samples.
 */
package media.pcm;

import androidx.media3.extractor.ExtractorInput;

import java.io.IOException;

public interface PcmTrackReader {

    void emitSeekMap(int dataStartPosition, long dataEndPosition);

    void resetPosition(long expectedTimeUs);

    boolean readSamples(ExtractorInput input, long bytesLeft) throws IOException;
}
