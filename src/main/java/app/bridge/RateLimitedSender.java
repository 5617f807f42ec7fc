/*
 * Sends crash reports through a DataTransport Transport as urgent events and keeps a quota that
 * adapts in backoff steps. sendReport hands each report to transport.schedule with a
 * HitSendCallback, which completes the caller's task. getCurrentRate raises or lowers the quota by
 * whole backoff steps, depending on whether the executor's bounded work queue is full.
 */
package app.bridge;

import android.os.SystemClock;

import com.google.android.datatransport.Event;
import com.google.android.datatransport.Transport;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import com.google.firebase.crashlytics.internal.common.OnDemandCounter;
import com.google.firebase.crashlytics.internal.settings.Settings;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class RateLimitedSender {
    public final long backoffStepMillis;
    public final double backoffBase;
    public final Transport transport;
    public final OnDemandCounter onDemandCounter;
    public final long createdAtMillis;
    public final int queueCapacity;
    public final ArrayBlockingQueue queue;
    public final double uploadRatePerMinute;
    public int currentQuota;
    public long lastUpdateMillis;
    public final ThreadPoolExecutor executor;

    public RateLimitedSender(Transport transport, Settings settings, OnDemandCounter onDemandCounter) {
        double uploadRate = settings.onDemandUploadRatePerMinute;
        double base = settings.onDemandBackoffBase;
        // Seconds become milliseconds; the step must not be zero, because getCurrentRate divides
        // by it.
        long stepMillis = settings.onDemandBackoffStepDurationSeconds * 1000L;
        this.uploadRatePerMinute = uploadRate;
        this.backoffBase = base;
        this.backoffStepMillis = stepMillis;
        this.transport = transport;
        this.onDemandCounter = onDemandCounter;
        this.createdAtMillis = SystemClock.elapsedRealtime();
        // The per-minute rate is truncated to size the queue, so 10.9 gives 10; a rate below 1
        // gives 0, which ArrayBlockingQueue rejects with IllegalArgumentException.
        int capacity = (int) uploadRate;
        this.queueCapacity = capacity;
        ArrayBlockingQueue arrayBlockingQueue = new ArrayBlockingQueue(capacity);
        this.queue = arrayBlockingQueue;
        // A single worker thread uses this same queue as its work queue, so getCurrentRate
        // measures the executor's backlog.
        this.executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, arrayBlockingQueue);
        this.currentQuota = 0;
        this.lastUpdateMillis = 0L;
    }

    /**
     * The first call starts the clock at now. Example with 60000 ms steps and 150000 ms elapsed: 2
     * steps, so a quota of 5 becomes 7 while the queue is full, or 3 otherwise, clamped to 0..100.
     * The timestamp moves only when the quota changes, so partial steps build up across calls.
     */
    public final int getCurrentRate() {
        long lastUpdate = this.lastUpdateMillis;
        if (lastUpdate == 0) {
            this.lastUpdateMillis = System.currentTimeMillis();
        }
        int i = (int) ((System.currentTimeMillis() - this.lastUpdateMillis) / this.backoffStepMillis);
        int max = this.queue.size() == this.queueCapacity ? Math.min(100, this.currentQuota + i) : Math.max(0, this.currentQuota - i);
        if (this.currentQuota != max) {
            this.currentQuota = max;
            this.lastUpdateMillis = System.currentTimeMillis();
        }
        return max;
    }

    public final void sendReport(CrashlyticsReportWithSessionId reportWithSessionId, TaskCompletionSource<CrashlyticsReportWithSessionId> tcs) {
        Logger logger = Logger.getLogger();
        StringBuilder message = new StringBuilder("Sending report through Google DataTransport: ");
        message.append(reportWithSessionId.getSessionId());
        logger.d(message.toString());
        // True only for reports sent within two seconds of construction, measured on the
        // elapsedRealtime clock, which is never mixed with the wall clock used for the quota.
        boolean too_long_between_sends = SystemClock.elapsedRealtime() - this.createdAtMillis < 2000;
        Event event = Event.ofUrgent(reportWithSessionId.getReport());
        HitSendCallback callback = new HitSendCallback(too_long_between_sends, this, tcs, reportWithSessionId);
        this.transport.schedule(event, callback);
    }
}
