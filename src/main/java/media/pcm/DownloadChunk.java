/*
 * Holds an id and a byte count used in two ways. The static peek methods look at an 8-byte chunk
 * header from three kinds of extractor input and keep its type as id and its size as bytes. a()
 * later overwrites bytes with the download manager's count for id, using the downloaded-so-far
 * count in mode 2 and the total in every other mode.
 */
package media.pcm;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.ExtractorInput;

import com.google.android.gms.internal.ads.zzact;
import com.google.android.gms.internal.ads.zzadg;
import com.google.android.gms.internal.ads.zzfo;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.IOException;

public final class DownloadChunk implements com.liulishuo.filedownloader.f_2 {

    public final int mode;
    public final int id;
    /**
     * This is the only mutable field, and a() replaces it each time it runs.
     */
    public long bytes;

    public DownloadChunk(int id, int mode) {
        this.mode = mode;
        this.id = id;
    }

    public DownloadChunk(int id, long bytes, int mode) {
        this.mode = mode;
        this.id = id;
        this.bytes = bytes;
    }

    public static DownloadChunk peekHeader(ExtractorInput input, ParsableByteArray scratch)
            throws IOException {
        // Peeking leaves the read position at the chunk start for the caller, and scratch must
        // hold at least 8 bytes.
        input.peekFully(scratch.getData(), /* offset= */ 0, 8);
        scratch.setPosition(0);
        int chunkType = scratch.readInt();
        // The type is read big-endian and the size as a little-endian unsigned 32-bit value, so
        // sizes up to 4294967295 fit in the long.
        long chunkSize = scratch.readLittleEndianUnsignedInt();
        return new DownloadChunk(chunkType, chunkSize, 0);
    }

    public static DownloadChunk peekLegacyHeader(com.google.android.exoplayer2.extractor.ExtractorInput input,
                                                 com.google.android.exoplayer2.util.ParsableByteArray scratch) throws IOException {
        input.peekFully(scratch.getData(), /* offset= */ 0, 8);
        scratch.setPosition(0);
        int chunkType = scratch.readInt();
        long chunkSize = scratch.readLittleEndianUnsignedInt();
        // Tagged mode 4, which a() treats like any other mode except 2.
        return new DownloadChunk(chunkType, chunkSize, 4);
    }

    public static DownloadChunk peekAdsHeader(zzadg input, zzfo buffer)
            throws IOException {
        int chunkType;
        long chunkSize;
        byte[] data = buffer.zzM();
        ((zzact) input).zzm(data, 0, 8, false);
        buffer.zzK(0);
        chunkType = buffer.zzg();
        chunkSize = buffer.zzs();
        // Tagged mode 1, so a() on this chunk reports the total.
        return new DownloadChunk(chunkType, chunkSize, 1);
    }

    @Override
    public void a() {
        switch (mode) {
            case 2:
                this.bytes = FileDownloader.getImpl().getSoFar(this.id);
                return;
            default:
                this.bytes = FileDownloader.getImpl().getTotal(this.id);
                return;
        }
    }
}
