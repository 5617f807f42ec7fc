package app.network3;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies every byte read from the source into the sink as it passes.
 */
public final class TeeInputStream extends InputStream {
    public volatile InputStream source;
    public final OutputStream sink;

    public TeeInputStream(BufferedInputStream source, BufferedOutputStream sink) {
        this.source = source;
        this.sink = sink;
    }

    @Override
    public synchronized int read() throws IOException {
        int b = this.source.read();
        if (b != -1) {
            // Only real bytes are copied; the -1 end marker is never written.
            this.sink.write(b);
        }
        return b;
    }

    @Override
    public synchronized int read(byte[] b) throws IOException {
        int len = this.source.read(b);
        // A read can return 0 or -1, and neither may reach the sink.
        if (len > 0) {
            this.sink.write(b, 0, len);
        }
        return len;
    }

    @Override
    public synchronized int read(byte[] b, int off, int len) throws IOException {
        len = this.source.read(b, off, len);
        if (len > 0) {
            this.sink.write(b, off, len);
        }
        return len;
    }

    @Override
    public int available() throws IOException {
        return this.source.available();
    }

    @Override
    public void close() throws IOException {
        // Closes only the source; the sink stays open until closeSink is called.
        this.source.close();
    }

    @Override
    public synchronized void mark(int readLimit) {
        this.source.mark(readLimit);
    }

    /**
     * Rewinding would copy re-read bytes into the sink a second time.
     */
    @Override
    public boolean markSupported() {
        // mark() and reset() are not supported
        return false;
    }

    @Override
    public synchronized void reset() throws IOException {
        this.source.reset();
    }

    @Override
    public long skip(long n) throws IOException {
        // data omitted by skip won't be written to the local cache
        return this.source.skip(n);
    }

    /**
     * Synchronized so closing cannot interleave with a read writing to the sink; returns false
     * when the flush or close fails, so the sink may hold fewer bytes than were read.
     */
    public synchronized boolean closeSink() {
        boolean closed = true;
        if (this.sink != null) {
            try { this.sink.flush(); } catch (IOException e) { closed = false; }
            try { this.sink.close(); } catch (IOException e) { closed = false; }
        }
        return closed;
    }
}
