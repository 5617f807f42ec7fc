/*
 * Walks an MP4 chunk-offset table together with a sample-to-chunk table, one entry per call. The
 * constructor used sets kind, which fixes the reader type both tables are cast to. Kinds 0 and 1
 * step with advanceSample, and kind 2 with advanceChunkSample. Each step reads the next 32- or
 * 64-bit value into offset. When the index reaches nextChunkStart, it also reads the current table
 * entry and the starting index of the next one. Constructors leave both readers at their first
 * entries, so stepping must start right after construction.
 */
package mp4;

import androidx.media3.common.ParserException;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.ExtractorUtil;

import com.google.android.gms.internal.ads.zzadj;
import com.google.android.gms.internal.ads.zzcc;
import com.google.android.gms.internal.ads.zzfo;

public final class ChunkSampleIterator {
    /**
     * Counts the sample-to-chunk entries not yet consumed. It is decremented as each entry is
     * read, and once it reaches 0 no further start index is read.
     */
    public int remainingChunks;
    public long offset;
    public final Object chunkTable;
    public final boolean is64Bit;
    /**
     * The index at which the next sample-to-chunk entry applies. It starts at 0, so the first step
     * reads the first entry, and it becomes -1 after the last entry, which no index matches.
     */
    public int nextChunkStart;
    public final Object offsetsTable;
    /**
     * Filled from the first word read for each entry. It keeps that value for every index until
     * the next entry starts.
     */
    public int sampleDescriptionIndex;
    public final int kind;
    /**
     * Starts at -1 so the first step moves to index 0.
     */
    public int sampleIndex;
    public final int sampleCount;

    public ChunkSampleIterator(ParsableByteArray chunkTable, ParsableByteArray offsetsTable, boolean is64Bit) throws ParserException {
        this.kind = 0;
        this.chunkTable = chunkTable;
        this.offsetsTable = offsetsTable;
        this.is64Bit = is64Bit;
        // Offset 12 skips the 4-byte size, 4-byte type and 4-byte version and flags of a full box,
        // so the next word is the entry count. sampleCount is the offset table's entry count,
        // giving one step per offset.
        offsetsTable.setPosition(12);
        this.sampleCount = offsetsTable.readUnsignedIntToInt();
        chunkTable.setPosition(12);
        this.remainingChunks = chunkTable.readUnsignedIntToInt();
        // The first entry's start index must be 1 in the table's 1-based numbering. Reading it
        // here leaves the reader at that entry's remaining two words for the first step.
        ExtractorUtil.checkContainerInput(chunkTable.readInt() == 1, "first_chunk must be 1");
        this.sampleIndex = -1;
    }

    /**
     * Same setup as the other constructors, done through the zzfo reader. Instances built here
     * must be stepped with advanceChunkSample.
     */
    public ChunkSampleIterator(zzfo chunkTable, zzfo offsetsTable, boolean is64Bit) throws zzcc {
        this.kind = 2;
        this.chunkTable = chunkTable;
        this.offsetsTable = offsetsTable;
        this.is64Bit = is64Bit;
        offsetsTable.zzK(12);
        this.sampleCount = offsetsTable.zzp();
        chunkTable.zzK(12);
        this.remainingChunks = chunkTable.zzp();
        zzadj.zzb(chunkTable.zzg() == 1, "first_chunk must be 1");
        this.sampleIndex = -1;
    }

    public ChunkSampleIterator(com.google.android.exoplayer2.util.ParsableByteArray chunkTable, com.google.android.exoplayer2.util.ParsableByteArray offsetsTable, boolean is64Bit) throws com.google.android.exoplayer2.ParserException {
        this.kind = 1;
        this.chunkTable = chunkTable;
        this.offsetsTable = offsetsTable;
        this.is64Bit = is64Bit;
        offsetsTable.setPosition(12);
        this.sampleCount = offsetsTable.readUnsignedIntToInt();
        chunkTable.setPosition(12);
        this.remainingChunks = chunkTable.readUnsignedIntToInt();
        com.google.android.exoplayer2.extractor.ExtractorUtil.checkContainerInput(chunkTable.readInt() == 1, "first_chunk must be 1");
        this.sampleIndex = -1;
    }

    public boolean advanceSample() {
        boolean bl;
        switch (this.kind) {
            default: {
                bl = true;
                // Returns false once every offset has been consumed. sampleIndex is still
                // incremented on that call.
                if (++this.sampleIndex == this.sampleCount) {
                    bl = false;
                } else {
                    // 64-bit tables store each offset as 8 bytes and 32-bit tables as 4, so
                    // is64Bit must match the table or later offsets are misread.
                    long l = this.is64Bit ? ((com.google.android.exoplayer2.util.ParsableByteArray)this.offsetsTable).readUnsignedLongToLong() : ((com.google.android.exoplayer2.util.ParsableByteArray)this.offsetsTable).readUnsignedInt();
                    this.offset = l;
                    if (this.sampleIndex == this.nextChunkStart) {
                        // Example with entries (1, a, x) and (3, b, y). Index 0 reads a, skips x
                        // and sets nextChunkStart to 2. Index 1 only reads an offset. Index 2
                        // reads b, skips y, and with no entries left sets nextChunkStart to -1.
                        this.sampleDescriptionIndex = ((com.google.android.exoplayer2.util.ParsableByteArray)this.chunkTable).readUnsignedIntToInt();
                        ((com.google.android.exoplayer2.util.ParsableByteArray)this.chunkTable).skipBytes(4);
                        --this.remainingChunks;
                        int n = -1;
                        if (this.remainingChunks > 0) {
                            // Start values are 1-based, so subtracting 1 gives the 0-based index
                            // compared with sampleIndex; for example, a stored 3 becomes 2.
                            n = ((com.google.android.exoplayer2.util.ParsableByteArray)this.chunkTable).readUnsignedIntToInt() - 1;
                        }
                        this.nextChunkStart = n;
                        return bl;
                    }
                }
                break;
            }
            case 0: {
                bl = true;
                if (++this.sampleIndex == this.sampleCount) {
                    bl = false;
                } else {
                    long l = this.is64Bit ? ((ParsableByteArray)this.offsetsTable).readUnsignedLongToLong() : ((ParsableByteArray)this.offsetsTable).readUnsignedInt();
                    this.offset = l;
                    if (this.sampleIndex == this.nextChunkStart) {
                        this.sampleDescriptionIndex = ((ParsableByteArray)this.chunkTable).readUnsignedIntToInt();
                        ((ParsableByteArray)this.chunkTable).skipBytes(4);
                        --this.remainingChunks;
                        int n = -1;
                        if (this.remainingChunks > 0) {
                            n = ((ParsableByteArray)this.chunkTable).readUnsignedIntToInt() - 1;
                        }
                        this.nextChunkStart = n;
                        return bl;
                    }
                }
                break;
            }
        }
        return bl;
    }

    public boolean advanceChunkSample() {
        // Same steps as advanceSample, using the zzfo reader. It returns true on every call until
        // the count is reached.
        if (++this.sampleIndex == this.sampleCount) {
            return false;
        }
        long l = this.is64Bit ? ((zzfo)this.offsetsTable).zzv() : ((zzfo)this.offsetsTable).zzu();
        this.offset = l;
        if (this.sampleIndex == this.nextChunkStart) {
            this.sampleDescriptionIndex = ((zzfo)this.chunkTable).zzp();
            ((zzfo)this.chunkTable).zzL(4);
            int n = --this.remainingChunks;
            int n2 = -1;
            if (n > 0) {
                n2 = ((zzfo)this.chunkTable).zzp() - 1;
            }
            this.nextChunkStart = n2;
        }
        return true;
    }
}
