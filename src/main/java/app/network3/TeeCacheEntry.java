package app.network3;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public final class TeeCacheEntry extends CacheEntry {
    public final File finalFile;
    public final TeeInputStream teeStream;
    public final File tempFile;
    public final InputStream source;

    public TeeCacheEntry(DiskCache2 cache, BufferedInputStream source, String key) {
        // init the passed in stream
        this.source = source;

        // prepare the cache files
        BufferedOutputStream sink = null;
        if (cache.isAvailable()) {
            String fileName = DiskCache2.hashKey(key);
            this.finalFile = new File(cache.cacheDir, fileName);
            // Bytes go to a temp name first, so a partial download never sits at the final path.
            this.tempFile = new File(cache.cacheDir, fileName +"_temp");
            try {
                // If opening fails, the sink stays null and the entry passes data through without
                // caching.
                sink = new BufferedOutputStream(new FileOutputStream(this.tempFile));
            } catch (Exception ignored) { }
        }
        else {
            this.tempFile = null;
            this.finalFile = null;
        }

        // prepare the tee stream
        this.teeStream = (sink != null) ? new TeeInputStream(source, sink) : null;
    }

    @Override
    public InputStream openStream() {
        // Without a sink, reads come straight from the source and nothing is cached.
        return (this.teeStream == null) ? this.source : this.teeStream;
    }

    @Override
    public boolean commit() {
        // Flush and close before renaming so the final file holds every written byte; a failed
        // flush or close leaves the temp file where it is.
        if (this.teeStream != null && !this.teeStream.closeSink()) {
            return false;
        }
        // False when caching was never set up, the temp file is missing, or the rename fails.
        return (this.tempFile != null && this.tempFile.exists() && this.tempFile.renameTo(this.finalFile));
    }

    @Override
    public boolean discard() {
        if (this.teeStream != null) {
            this.teeStream.closeSink();
        }
        // False when there was no temp file to delete.
        return (this.tempFile != null && this.tempFile.delete());
    }
}
