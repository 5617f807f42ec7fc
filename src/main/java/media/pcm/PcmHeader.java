/*
 * Immutable layout of a PCM stream, holding the channel count, sample rate, bytes per frame as
 * blockAlign, bits per sample and an extra byte array.
 */
package media.pcm;

public final class PcmHeader {

    /**
     * Kept as the array passed in, not a copy.
     */
    public final byte[] data;

    public final int channels;

    public final int sampleRate;

    public final int blockAlign;

    public final int bitsPerSample;

    public PcmHeader(
            int size,
            int channels,
            int sampleRate,
            int blockAlign,
            int bitsPerSample,
            byte[] data) {
        this.channels = channels;
        this.sampleRate = sampleRate;
        this.blockAlign = blockAlign;
        this.bitsPerSample = bitsPerSample;
        this.data = data;
    }
}
