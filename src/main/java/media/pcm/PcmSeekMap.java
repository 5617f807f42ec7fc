/*
 * Maps times to byte offsets in a PCM region of equal-size frames, with every frame a seek point.
 * frameCount and durationUs are fixed at construction from the data bounds, blockAlign and
 * sampleRate. getSeekPoints turns a time into a clamped frame index and returns that frame's
 * position, plus the next frame when the target falls between the two.
 */
package media.pcm;

import androidx.media3.common.C;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.SeekPoint;

public final class PcmSeekMap implements SeekMap {

    public final PcmHeader header;

    public final int framesPerUnit;

    public final long dataStart;

    public final long frameCount;

    public final long durationUs;

    public PcmSeekMap(PcmHeader header, int framesPerUnit,
                      long dataStart, long dataEnd) {
        this.header = header;
        this.framesPerUnit = framesPerUnit;
        this.dataStart = dataStart;
        // A trailing partial frame is dropped by the integer division.
        frameCount = (dataEnd - dataStart) / header.blockAlign;
        this.durationUs =
                Util.scaleLargeTimestamp(frameCount * framesPerUnit, C.MICROS_PER_SECOND, header.sampleRate);
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }

    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        // Floors to the frame at or before timeUs: at 44100 Hz, 1000 µs gives frame 44.
        long frame = header.sampleRate * timeUs / (C.MICROS_PER_SECOND * framesPerUnit);
        frame = Util.constrainValue(frame, 0, frameCount - 1);
        long seekPosition = frame * header.blockAlign + dataStart;
        long seekTimeUs =
                Util.scaleLargeTimestamp(frame * framesPerUnit, C.MICROS_PER_SECOND, header.sampleRate);
        SeekPoint seekPoint = new SeekPoint(seekTimeUs, seekPosition);

        // Frame 44 starts at 997 µs, before a 1000 µs target, so frame 45 at 1020 µs is also
        // offered; the last frame has no successor.
        if (seekTimeUs < timeUs && frame != frameCount - 1) {
            long nextFrame = frame + 1;
            long nextSeekTimeUs =
                    Util.scaleLargeTimestamp(nextFrame * framesPerUnit, C.MICROS_PER_SECOND, header.sampleRate);
            long nextSeekPosition = nextFrame * header.blockAlign + dataStart;
            return new SeekPoints(seekPoint, new SeekPoint(nextSeekTimeUs, nextSeekPosition));
        }

        return new SeekPoints(seekPoint);
    }
}
