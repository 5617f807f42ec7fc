/*
 * Turns interleaved PCM audio into one track of timed samples. The constructor checks the header's
 * frame size and builds the track Format. emitSeekMap publishes a PcmSeekMap and that Format, and
 * repeated readSamples calls copy bytes into the track output and commit them as samples of whole
 * frames. resetPosition restarts the shared counters pendingBytes and totalFrames from a given
 * start time.
 */
package media.pcm;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.ParserException;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.ExtractorInput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.TrackOutput;

import java.io.IOException;

public final class PcmExtractor implements PcmTrackReader {

    public final PcmHeader header;

    public final TrackOutput trackOutput;

    public final ExtractorOutput extractorOutput;

    public final int maxInputSize;

    public final Format format;

    public long startTimeUs;

    /**
     * Bytes already handed to trackOutput but not yet committed in a sample.
     */
    public int pendingBytes;

    /**
     * Frames committed since the last reset, used to timestamp the next sample.
     */
    public long totalFrames;

    public PcmExtractor(
            ExtractorOutput extractorOutput,
            TrackOutput trackOutput,
            PcmHeader header,
            String mimeType,
            int encoding)
            throws ParserException {

        this.extractorOutput = extractorOutput;
        this.trackOutput = trackOutput;
        this.header = header;
        // Bytes per frame across all channels: 16-bit stereo gives 16*2/8 = 4, and a header
        // blockAlign that differs rejects the stream.
        int blockSize = header.bitsPerSample * header.channels / 8;

        if (header.blockAlign != blockSize) {
            throw ParserException.createForMalformedContainer(
                    "Expected block size: " + blockSize + "; got: " + header.blockAlign, null);
        }

        int bytesPerSecond = header.sampleRate * blockSize;
        int bitRate = bytesPerSecond * C.BITS_PER_BYTE;
        // Caps a sample at about 100 ms of audio but never below one frame: at 44100 Hz with
        // 4-byte frames, bytesPerSecond is 176400 and maxInputSize is 17640.
        maxInputSize = Math.max(blockSize, bytesPerSecond / 10);
        format = new Format.Builder()
                .setSampleMimeType(mimeType)
                .setAverageBitrate(bitRate)
                .setPeakBitrate(bitRate)
                .setMaxInputSize(maxInputSize)
                .setChannelCount(header.channels)
                .setSampleRate(header.sampleRate)
                .setPcmEncoding(encoding)
                .build();
    }

    @Override
    public void emitSeekMap(int dataStartPosition, long dataEndPosition) {
        PcmSeekMap seekMap = new PcmSeekMap(header, /* framesPerUnit= */ 1, dataStartPosition, dataEndPosition);
        extractorOutput.seekMap(seekMap);
        trackOutput.format(format);
    }

    @Override
    public void resetPosition(long expectedTimeUs) {
        startTimeUs = expectedTimeUs;
        pendingBytes = 0;
        totalFrames = 0;
    }

    @Override
    public boolean readSamples(ExtractorInput input, long bytesLeft) throws IOException {

        // Fills until this input range is used up or one sample's worth is pending, and end of
        // input stops the loop by clearing bytesLeft.
        while (bytesLeft > 0 && pendingBytes < maxInputSize) {
            int toRead = (int) Math.min(maxInputSize - pendingBytes, bytesLeft);
            int read = trackOutput.sampleData(input, toRead, /* allowEndOfInput= */ true);
            if (read == C.RESULT_END_OF_INPUT) {
                bytesLeft = 0;
            } else {
                pendingBytes += read;
                bytesLeft -= read;
            }
        }

        int blockSize = header.blockAlign;
        // Only whole frames are committed, and leftover bytes stay pending as the offset given to
        // sampleMetadata so they lead the next sample: 17642 pending bytes with 4-byte frames
        // commit 4410 frames (17640 bytes) and keep 2.
        int blockCount = pendingBytes / blockSize;
        if (blockCount > 0) {
            // After 44100 committed frames at 44100 Hz, this is startTimeUs plus 1000000.
            long timeUs =
                    startTimeUs + Util.scaleLargeTimestamp(totalFrames, C.MICROS_PER_SECOND, header.sampleRate);
            int size = blockCount * blockSize;
            pendingBytes -= size;
            trackOutput.sampleMetadata(
                    timeUs, C.BUFFER_FLAG_KEY_FRAME, size, pendingBytes, /* cryptoData= */ null);
            totalFrames += blockCount;
        }

        // True once this call has consumed all remaining bytes or reached end of input.
        return bytesLeft <= 0;
    }
}
