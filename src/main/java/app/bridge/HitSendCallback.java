/*
 * Handles the result of two kinds of asynchronous send through one callback object whose untyped
 * fields are cast differently for each entry point. call handles the HTTP response for a media
 * hit. For a session-start hit it takes the server session id from the Location header and
 * dispatches a session-created event, then, under the session lock, decides whether the head of
 * the hit queue is removed or kept for a retry. onSchedule completes a report task once the
 * transport has scheduled it, and may first wait up to two seconds on a background dispatch.
 */
package app.bridge;

import com.adobe.marketing.mobile.Event;
import com.adobe.marketing.mobile.media.internal.A_2;
import com.adobe.marketing.mobile.media.internal.z_2;
import com.adobe.marketing.mobile.services.HttpConnecting;
import com.adobe.marketing.mobile.services.Log;
import com.adobe.marketing.mobile.services.NetworkCallback;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import com.google.firebase.crashlytics.internal.common.Utils;
import app.dispatch.DispatchRunnable;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class HitSendCallback implements TransportScheduleCallback, NetworkCallback {
    /**
     * For call, marks a session-start hit that expects an id in the Location header; for
     * onSchedule, turns on the bounded wait before the task completes.
     */
    public final boolean waitForSession;
    public final Object data;
    public final Object owner;
    public final Object target;

    public HitSendCallback(boolean waitForSession, Object owner, Object target, Object data) {
        this.owner = owner;
        this.target = target;
        this.waitForSession = waitForSession;
        this.data = data;
    }

    /**
     * Expects owner to be the z_2 session, target the hit type used in logs, and data the local
     * session id. Only a null connection leaves isFailed true; any non-null response, including a
     * non-2xx code, reaches the retry decision as not failed.
     */
    @Override
    public void call(HttpConnecting httpConnecting) {
        boolean isRetry = true;
        String endpointSessionId = null;
        boolean isFailed;
        z_2 session = (z_2) this.owner;
        String type = (String) this.target;
        boolean waitForSession = this.waitForSession;
        String sessionId = (String) this.data;
        if (httpConnecting == null) {
            Log.debug("Media", "MediaSession", "trySendHit - Failed to send the (%s) hit because the connection is null (network is offline).", type);
            isFailed = true;
        } else {
            int responseCode = httpConnecting.getResponseCode();
            if (responseCode < 200 || responseCode >= 300) {
                Log.debug("Media", "MediaSession", "trySendHit - (%s) Http failed with response code %d.", type, Integer.valueOf(responseCode));
            } else {
                if (waitForSession) {
                    String locationHeader = httpConnecting.getResponsePropertyValue("Location");
                    if (locationHeader == null) {
                        Log.debug("Media", "MediaSession", "trySendHit - (%s) Media collection endpoint returned null location header.", type);
                    } else {
                        // For example, Location /api/v1/sessions/abc123 gives group 2 = abc123.
                        // The first group is greedy, so with two /sessions/ segments the split
                        // falls at the last one.
                        Matcher sessionIdMatcher = Pattern.compile("^/api/(.*)/sessions/(.*)").matcher(locationHeader);
                        if (sessionIdMatcher.find()) {
                            endpointSessionId = sessionIdMatcher.group(2);
                            Log.trace("Media", "MediaReportHelper", "extractSessionID - Extracted session ID :%s successfully.", new Object[]{endpointSessionId});
                        } else {
                            Log.trace("Media", "MediaReportHelper", "extractSessionID - Failed to extract session ID from response: %s", locationHeader);
                        }
                        Log.trace("Media", "MediaSession", "trySendHit - (%s) Media collection endpoint created internal session : %s.", type, endpointSessionId);
                        A_2 builder = session.i;
                        HashMap<String, Object> eventData = new HashMap<>();
                        eventData.put("sessionid", sessionId);
                        eventData.put("mediaservice.sessionid", endpointSessionId);
                        // The event is dispatched even when the match failed, in which case
                        // mediaservice.sessionid is null.
                        Event build = new Event.Builder("Media::SessionCreated", "com.adobe.eventType.media", "com.adobe.eventsource.media.sessioncreated").setEventData(eventData).build();
                        builder.a.dispatch(build);
                    }
                }
            }
            isFailed = false;
        }
        if (httpConnecting != null) {
            // Closed before the lock is taken, on every non-null path, including non-2xx codes.
            httpConnecting.close();
        }
        Log.debug("Media", "MediaSession", "trySendHit - (%s) Finished http connection.", type);
        synchronized (session.a) {
            // A failed connection is always retried; a session-start hit without a session id at most twice.
            if (!isFailed) {
                if (waitForSession && endpointSessionId != null && !endpointSessionId.isEmpty()) {
                    session.d = endpointSessionId;
                    isRetry = false;
                } else if (waitForSession) {
                    // Counter trace: g = 0 retries and becomes 1, g = 1 retries and becomes 2, g =
                    // 2 gives up and becomes 3.
                    int attempts = session.g;
                    isRetry = attempts < 2;
                    session.g = attempts + 1;
                } else {
                    isRetry = false;
                }
            }
            session.f = false;
            if (!isRetry) {
                // When there is no retry the head entry is removed; on a retry it stays first, so
                // the same hit is sent again next time.
                LinkedList linkedList = session.c;
                if (!linkedList.isEmpty()) {
                    linkedList.removeFirst();
                }
            } else {
                Log.debug("Media", "MediaSession", "trySendHit - Will attempt to retry sending %s hit later.", type);
            }
        }
    }

    /**
     * Expects owner to be a RateLimitedSender, target the task source and data the report that
     * becomes the task's result; a scheduling error fails the task instead.
     */
    @Override
    public void onSchedule(Exception exc) {
        RateLimitedSender sender = (RateLimitedSender) this.owner;
        TaskCompletionSource<CrashlyticsReportWithSessionId> tcs = (TaskCompletionSource) this.target;
        if (exc != null) {
            tcs.trySetException(exc);
            return;
        }
        if (this.waitForSession) {
            CountDownLatch latch = new CountDownLatch(1);
            new Thread(new DispatchRunnable(1, sender, latch)).start();
            // Waits at most two seconds and ignores interrupts; the result is set whether or not
            // the latch reached zero.
            Utils.awaitUninterruptibly(latch, 2L, TimeUnit.SECONDS);
        }
        // trySetResult leaves the task unchanged if it was already completed.
        tcs.trySetResult((CrashlyticsReportWithSessionId) this.data);
    }
}
