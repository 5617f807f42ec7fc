/*
 * Wraps a Runnable and runs it in one of four ways, chosen by the mode given at construction. Mode
 * 0 resets the thread priority to the default (0) first. Mode 1 logs and swallows any Exception.
 * Mode 2 runs it plainly. Any other mode tags the thread's network traffic statistics and then
 * runs the delegate only if it is non-null.
 */
package app.executor;

import android.net.TrafficStats;

import com.google.android.datatransport.runtime.logging.Logging;

public final class RunnableWrapper implements Runnable {
    public final Runnable delegate;
    public final int mode;

    public RunnableWrapper(int mode, Runnable runnable) {
        this.mode = mode;
        this.delegate = runnable;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                android.os.Process.setThreadPriority(0);
                this.delegate.run();
                return;
            case 1:
                try {
                    this.delegate.run();
                    return;
                } catch (Exception e) {
                    Logging.e("Executor", "Background execution failure.", e);
                    return;
                }
            case 2:
                this.delegate.run();
                return;
            default:
                // The tag stays on the pool thread after run returns, because it is never cleared
                // here.
                TrafficStats.setThreadStatsTag(11797);
                Runnable runnable = this.delegate;
                if (runnable != null) {
                    runnable.run();
                    return;
                } else {
                    return;
                }
        }
    }

    public String toString() {
        // Only mode 2 describes the task by the delegate's own text; other modes use the default
        // Object text.
        switch (this.mode) {
            case 2:
                return this.delegate.toString();
            default:
                return super.toString();
        }
    }
}
