/*
 * Reads sample sizes from a compact size table whose entries are 4, 8 or 16 bits wide. Each
 * constructor records kind, skips the full-box header, takes the field width from the next word
 * and then reads the sample count. Every size read advances the shared reader. With 4-bit fields
 * two sizes share one byte, so nibbleCounter and lastByte carry state between calls. There is
 * never a fixed size, so -1 is reported.
 */
package mp4;

import androidx.media3.common.util.ParsableByteArray;

import com.google.android.gms.internal.ads.T_2;
import com.google.android.gms.internal.ads.U_2;
import com.google.android.gms.internal.ads.zzfo;

public final class CompactSampleSizeReader implements legacymp4.SampleSizeBox, ErrorScreenPreviewData, U_2 {

    public final int sampleCount;
    public final Object source;
    public final int fieldSize;
    public final int kind;
    /**
     * Counts reads in 4-bit mode. Even values read a new byte and odd values reuse lastByte.
     */
    public int nibbleCounter;
    public int lastByte;

    public CompactSampleSizeReader(LeafAtom leafAtom) {
        this.kind = 0;
        this.source = leafAtom.data;
        ((ParsableByteArray)this.source).setPosition(12);
        // Masking with 255 keeps only the low byte, which holds the field width; for example,
        // 0x00000010 gives 16.
        this.fieldSize = ((ParsableByteArray)this.source).readUnsignedIntToInt() & 255;
        this.sampleCount = ((ParsableByteArray)this.source).readUnsignedIntToInt();
    }

    public CompactSampleSizeReader(legacymp4.LeafAtom leafAtom) {
        this.kind = 1;
        this.source = leafAtom.data;
        ((com.google.android.exoplayer2.util.ParsableByteArray)this.source).setPosition(12);
        this.fieldSize = ((com.google.android.exoplayer2.util.ParsableByteArray)this.source).readUnsignedIntToInt() & 255;
        this.sampleCount = ((com.google.android.exoplayer2.util.ParsableByteArray)this.source).readUnsignedIntToInt();
    }

    public CompactSampleSizeReader(T_2 atom) {
        this.kind = 2;
        this.source = atom.c;
        ((zzfo)this.source).zzK(12);
        this.fieldSize = ((zzfo)this.source).zzp() & 255;
        this.sampleCount = ((zzfo)this.source).zzp();
    }

    @Override
    public final int getSampleCount() {
        switch (this.kind) {
            default: {
                return this.sampleCount;
            }
            case 0: {
                return this.sampleCount;
            }
            case 1: 
        }
        return this.sampleCount;
    }

    @Override
    public final int getFixedSampleSize() {
        // -1 tells callers that sizes vary and must be read one per sample.
        switch (this.kind) {
            default: {
                return -1;
            }
            case 0: {
                return -1;
            }
            case 1: 
        }
        return -1;
    }

    @Override
    public final int readSampleSize() {
        // The default branch serves kind 1 and case 0 serves kind 0. Kind 2 readers use zzc
        // instead.
        switch (this.kind) {
            default: {
                com.google.android.exoplayer2.util.ParsableByteArray data = (com.google.android.exoplayer2.util.ParsableByteArray)this.source;
                int n = this.fieldSize;
                // Any width other than 8 or 16 falls through to the 4-bit path below.
                if (n == 8) {
                    return data.readUnsignedByte();
                }
                if (n == 16) {
                    return data.readUnsignedShort();
                }
                // Two 4-bit sizes per byte: high nibble first, then low nibble.
                if (this.nibbleCounter++ % 2 == 0) {
                    // Example with byte 0xA7: this call stores it and returns 10, and the next
                    // call returns 7 from lastByte without reading.
                    this.lastByte = data.readUnsignedByte();
                    return (this.lastByte & 240) >> 4;
                }
                return this.lastByte & 15;
            }
            case 0: {
                ParsableByteArray data = (ParsableByteArray)this.source;
                int n = this.fieldSize;
                if (n == 8) {
                    return data.readUnsignedByte();
                }
                if (n == 16) {
                    return data.readUnsignedShort();
                }
                if (this.nibbleCounter++ % 2 == 0) {
                    this.lastByte = data.readUnsignedByte();
                    return (this.lastByte & 240) >> 4;
                }
                return this.lastByte & 15;
            }
        }
    }

    @Override
    public int zza() {
        // Reports no fixed size, matching getFixedSampleSize.
        return -1;
    }

    @Override
    public int zzb() {
        return this.sampleCount;
    }

    @Override
    public int zzc() {
        // Uses the same width dispatch as readSampleSize through the zzfo reader, sharing
        // nibbleCounter and lastByte.
        int n = this.fieldSize;
        if (n != 8) {
            if (n != 16) {
                int n2;
                if (this.nibbleCounter++ % 2 == 0) {
                    n = ((zzfo)this.source).zzm();
                    this.lastByte = n;
                    n2 = (n & 240) >> 4;
                } else {
                    n = this.lastByte;
                    n2 = n & 15;
                }
                n = n2;
            } else {
                n = ((zzfo)this.source).zzq();
            }
        } else {
            n = ((zzfo)this.source).zzm();
        }
        return n;
    }
}
