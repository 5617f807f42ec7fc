/*
 * Does one of two jobs chosen by kind. Kinds 0, 2 and 3 read a plain sample-size table: the
 * constructor skips the full-box header and reads a default size and then the sample count.
 * readSampleSize or zzc then returns that fixed size or reads the next per-sample size. Kind 1
 * wraps an OffsetMapping and checks each mapped offset against an original and a transformed text
 * length, held in sampleSize and sampleCount.
 */
package mp4;

import androidx.compose.ui.text.input.OffsetMapping;
import androidx.media3.common.Format;
import androidx.media3.common.util.Log;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.Util;

import app.koin.AppHelpersKt;

import com.google.android.gms.internal.ads.T_2;
import com.google.android.gms.internal.ads.U_2;
import com.google.android.gms.internal.ads.zzam;
import com.google.android.gms.internal.ads.zzfe;
import com.google.android.gms.internal.ads.zzfo;
import com.google.android.gms.internal.ads.zzfx;

public final class SampleSizeReader implements ErrorScreenPreviewData, OffsetMapping, legacymp4.SampleSizeBox, U_2 {

    /**
     * For table readers, this is the size of every sample, or -1 when sizes are stored one per
     * sample. For kind 1 it is the original text length.
     */
    public final int sampleSize;
    public final Object source;
    /**
     * For table readers, this is the sample count. For kind 1 it is the transformed text length.
     */
    public final int sampleCount;
    public final int kind;

    public SampleSizeReader(legacymp4.LeafAtom leafAtom, com.google.android.exoplayer2.Format format) {
        this.kind = 2;
        this.source = leafAtom.data;
        ((com.google.android.exoplayer2.util.ParsableByteArray)this.source).setPosition(12);
        int sampleSize = ((com.google.android.exoplayer2.util.ParsableByteArray)this.source).readUnsignedIntToInt();
        // For raw audio, a fixed size must be a nonzero multiple of the PCM frame size, or the
        // frame size replaces it. For example, with frame size 4, a stored 6 logs a warning and
        // becomes 4, while 8 is kept. Because a stored 0 also becomes the frame size, raw audio
        // never gets -1.
        if ("audio/raw".equals(format.sampleMimeType)) {
            int n = com.google.android.exoplayer2.util.Util.getPcmFrameSize(format.pcmEncoding, format.channelCount);
            if (sampleSize == 0 || sampleSize % n != 0) {
                com.google.android.exoplayer2.util.Log.w("AtomParsers", "Audio sample size mismatch. stsd sample size: " + n + ", stsz sample size: " + sampleSize);
                sampleSize = n;
            }
        }
        // A size of 0 in the table means sizes vary, so -1 makes readSampleSize read one value per
        // sample.
        this.sampleSize = sampleSize == 0 ? -1 : sampleSize;
        // The count is read after the size, which leaves the reader at the first per-sample entry,
        // if there is one.
        this.sampleCount = ((com.google.android.exoplayer2.util.ParsableByteArray)this.source).readUnsignedIntToInt();
    }

    /**
     * Same steps as the other table constructors, through the zzfo reader, and read back with zzc.
     */
    public SampleSizeReader(T_2 atom, zzam format) {
        this.kind = 3;
        this.source = atom.c;
        ((zzfo)this.source).zzK(12);
        int n = ((zzfo)this.source).zzp();
        if ("audio/raw".equals(format.zzm)) {
            int n2 = zzfx.zzm(format.zzB, format.zzz);
            if (n == 0 || n % n2 != 0) {
                zzfe.zzf("AtomParsers", "Audio sample size mismatch. stsd sample size: " + n2 + ", stsz sample size: " + n);
                n = n2;
            }
        }
        this.sampleSize = n == 0 ? -1 : n;
        this.sampleCount = ((zzfo)this.source).zzp();
    }

    public SampleSizeReader(LeafAtom leafAtom, Format format) {
        this.kind = 0;
        this.source = leafAtom.data;
        ((ParsableByteArray)this.source).setPosition(12);
        int sampleSize = ((ParsableByteArray)this.source).readUnsignedIntToInt();
        if ("audio/raw".equals(format.sampleMimeType)) {
            int n = Util.getPcmFrameSize(format.pcmEncoding, format.channelCount);
            if (sampleSize == 0 || sampleSize % n != 0) {
                Log.w("AtomParsers", "Audio sample size mismatch. stsd sample size: " + n + ", stsz sample size: " + sampleSize);
                sampleSize = n;
            }
        }
        this.sampleSize = sampleSize == 0 ? -1 : sampleSize;
        this.sampleCount = ((ParsableByteArray)this.source).readUnsignedIntToInt();
    }

    /** Wraps an {@link OffsetMapping} and checks its results against the given text lengths. */
    public SampleSizeReader(OffsetMapping source, int sampleSize, int sampleCount) {
        // Here sampleSize holds the original length and sampleCount the transformed length.
        this.kind = 1;
        this.source = source;
        this.sampleSize = sampleSize;
        this.sampleCount = sampleCount;
    }

    @Override
    public final int readSampleSize() {
        int n;
        // The default branch serves kind 2 and case 0 serves kind 0. Kind 3 reads through zzc.
        switch (this.kind) {
            default: {
                n = this.sampleSize;
                if (n != -1) break;
                n = ((com.google.android.exoplayer2.util.ParsableByteArray)this.source).readUnsignedIntToInt();
                break;
            }
            case 0: {
                n = this.sampleSize;
                if (n != -1) break;
                n = ((ParsableByteArray)this.source).readUnsignedIntToInt();
            }
        }
        return n;
    }

    @Override
    public final int getSampleCount() {
        switch (this.kind) {
            default: {
                return this.sampleCount;
            }
            case 0: 
        }
        return this.sampleCount;
    }

    @Override
    public final int getFixedSampleSize() {
        switch (this.kind) {
            default: {
                return this.sampleSize;
            }
            case 0: 
        }
        return this.sampleSize;
    }

    @Override
    public final int originalToTransformed(int n) {
        int n2 = ((OffsetMapping)this.source).originalToTransformed(n);
        // Only inputs within [0, original length] are checked. For example, with lengths 5 and 3,
        // mapping 2 to 4 throws, while an input of 7 is returned whatever it maps to.
        if (n >= 0 && n <= this.sampleSize && (n2 < 0 || n2 > this.sampleCount)) {
            throw new IllegalStateException(AppHelpersKt.appendIntChar(AppHelpersKt.newBuilderWithInts(n, n2, "OffsetMapping.originalToTransformed returned invalid mapping: ", " -> ", " is not in range of transformed text [0, "), this.sampleCount, ']').toString());
        }
        return n2;
    }

    @Override
    public final int transformedToOriginal(int n) {
        int n2 = ((OffsetMapping)this.source).transformedToOriginal(n);
        // The reverse check: inputs within [0, transformed length] must map into [0, original
        // length].
        if (n >= 0 && n <= this.sampleCount && (n2 < 0 || n2 > this.sampleSize)) {
            throw new IllegalStateException(AppHelpersKt.appendIntChar(AppHelpersKt.newBuilderWithInts(n, n2, "OffsetMapping.transformedToOriginal returned invalid mapping: ", " -> ", " is not in range of original text [0, "), this.sampleSize, ']').toString());
        }
        return n2;
    }

    @Override
    public int zza() {
        return this.sampleSize;
    }

    @Override
    public int zzb() {
        return this.sampleCount;
    }

    @Override
    public int zzc() {
        // Returns the fixed size, or reads the next per-sample size through the zzfo reader when
        // it is -1.
        int n = this.sampleSize;
        int n2 = n;
        if (n == -1) {
            n2 = ((zzfo)this.source).zzp();
        }
        return n2;
    }
}
