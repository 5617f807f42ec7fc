/*
 * Bundles many unrelated background jobs into one Runnable, picked by the integer type fixed at
 * construction and applied to the untyped target. A caller chooses a job by passing the matching
 * type together with an object of the class that case casts to. The cases work on state held by
 * their target, often under that target's own lock: issuing queued JavaScript to the socket's
 * WebView, writing offline events to a bounded database, refreshing downloaded keys, driving
 * service lifecycles, closing resources and expiring timeout futures. A type that matches no
 * listed case falls to the default case, which handles a Timer.
 */
package app.assurance.socket;

import android.os.RemoteException;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.graphics.drawable.DrawableContainerCompat;
import androidx.customview.widget.ViewDragHelper;
import androidx.mediarouter.media.E_2;

import com.adobe.marketing.mobile.services.Log;
import com.bumptech.glide.load.engine.ActiveResources;
import com.conviva.platforms.android.AndroidNetworkUtils;
import com.conviva.session.ConvivaOfflineManager;
import com.conviva.session.Monitor;
import com.conviva.session.Session;
import com.conviva.utils.Logger;
import com.facebook.ads.MediaView;
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;
import com.google.android.gms.ads.internal.client.t_2;
import com.google.android.gms.ads.internal.client.zzeu;
import com.google.android.gms.ads.internal.client.zzew;
import com.google.android.gms.ads.internal.util.client.zzm;
import com.google.android.gms.ads.internal.util.zzb;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.common.api.internal.zabq;
import com.google.android.gms.common.api.internal.zact;
import com.google.android.gms.common.util.DefaultClock;
import com.google.android.gms.internal.ads.ia_2;
import com.google.android.gms.internal.appset.zzl;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.h_2;
import com.google.common.util.concurrent.AbstractExecutionThreadService;
import com.google.common.util.concurrent.AbstractScheduledService;
import com.google.common.util.concurrent.ClosingFuture;
import com.google.common.util.concurrent.D_2;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.TimeoutFuture;
import com.google.common.util.concurrent.v_2;
import com.google.crypto.tink.util.KeysDownloader;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;
import com.urbanairship.CancelableOperation;
import com.urbanairship.UALog;
import com.urbanairship.analytics.Analytics;
import com.urbanairship.android.layout.util.Timer;

import offline.OfflineEventDatabase;

import java.io.Closeable;
import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

public final class DispatchTask implements Runnable {
    /**
     * Selects the branch that run takes; because it is final, one instance always performs the
     * same job.
     */
    public final int type;
    /**
     * Object the chosen branch casts and acts on. Its expected class depends on type, and case 25
     * sets it to null so that a later run does nothing.
     */
    public Object target;

    /**
     * The default instance is a timeout task (type 25) whose target starts null, so running it
     * before a target is assigned does nothing.
     */
    public DispatchTask() {
        this.type = 25;
    }

    /**
     * Nothing here checks that target's class fits type; a mismatch only shows up as a
     * ClassCastException once run executes.
     */
    public DispatchTask(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    /**
     * Appends the event string held in target to the offline database, and only when the shared
     * handler exists. All of the work runs while holding the handler's monitor, so two calls of
     * this method cannot interleave the count check, the trim and the insert, and cannot bind the
     * reused insert statement at the same moment.
     */
    private void storeEvent(){
        if(ConvivaOfflineManager._dbHandler!=null){
            OfflineEventDatabase dbHandler = ConvivaOfflineManager._dbHandler;
            String event = (String) target;
            synchronized (dbHandler) {
                // The handler's writable database field is fetched again on every call; if none is
                // available, the event is dropped without any log.
                if ((dbHandler.writableDatabase = dbHandler.getWritableDatabase()) != null) {
                    try {
                        // keep the offline store bounded
                        if (dbHandler.getEventCount() >= 10000L) {
                            dbHandler.trimEvents();
                        }
                        // A null event still goes through the size check but inserts nothing; a
                        // non-null event is bound to parameter 1 of the prepared insert.
                        if (event != null) {
                            dbHandler.insertStatement.bindString(1, event);
                            dbHandler.insertStatement.executeInsert();
                        }
                    } catch (Exception e) {
                        // A failure in the count, the trim or the insert is only logged, and only
                        // when a logger has been set; otherwise the event is lost silently.
                        Logger logger = OfflineEventDatabase.logger;
                        if (logger != null) {
                            logger.error(e.getLocalizedMessage());
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the listener from the task in target while holding the monitor of its field c, and
     * calls it only if one is set.
     */
    private void notifyCanceled() {
        h_2 task = (h_2) target;
        synchronized (task.c) {
            OnCanceledListener listener = (OnCanceledListener) task.d;
            if (listener != null) {
                listener.onCanceled();
            }
        }
    }

    /**
     * Each call runs exactly one branch. Targets are cast without checks, so a target of the wrong
     * class throws ClassCastException here.
     */
    @Override
    public void run() {
        switch (type) {
            // The target is a TaskRunnable that carries the socket host and the script to run; the
            // script is loaded as a javascript: URL, so a payload of "f()" makes the WebView load
            // "javascript: f()".
            case 0:
                AssuranceSocketHost host = (AssuranceSocketHost) ((TaskRunnable) target).target;
                final WebView webView = ((AssuranceSocketHost) ((TaskRunnable) target).target).webView;
                // Both branches end by releasing the host's jsExecutionLock, so a missing WebView
                // still lets the next waiting script go ahead.
                if (webView != null) {
                    final String jsEventInvoker = (String) ((TaskRunnable) target).payload;
                    final String js = "javascript: " + jsEventInvoker;
                    webView.loadUrl(js);
                } else {
                    final String errorStr = "WebView is null, unable to execute JS for socket communication.";
                    Log.error("Assurance", "AssuranceWebViewSocket", errorStr);
                }

                // release the lock once the JS call has been issued
                host.jsExecutionLock.release();
                break;
            case 1:
                // Holding fetchDataLock means only one fetch runs at a time; an IOException is
                // swallowed, so the task still finishes normally.
                KeysDownloader downloader = (KeysDownloader) target;
                synchronized (downloader.fetchDataLock) {
                    try {
                        downloader.fetchAndCacheData();
                    } catch (IOException e) {
                        // a failed refresh is ignored
                    } finally {
                        // The pending refresh slot is cleared only if it still holds this task, so
                        // a refresh scheduled in the meantime is kept; this step runs even when
                        // the fetch threw.
                        synchronized (downloader.instanceStateLock) {
                            if (downloader.pendingRefreshRunnable == this) {
                                downloader.pendingRefreshRunnable = null;
                            }
                        }
                    }
                }
                break;
            case 2:
                storeEvent();
                break;
            case 3:
                // Only asks the player state manager for the CDN server IP and discards the
                // result; with no manager attached, nothing happens.
                Monitor monitor = (Monitor)target;
                if(monitor._playerStateManagerAPI != null) {
                    monitor._playerStateManagerAPI.getCDNServerIP();
                }
                break;
            case 4:
                ((Session)target).sendHeartbeat();
                break;
            case 5:
                // A stored value of -1 is never treated as expired. Any other value triggers zze
                // once the clock is strictly past it; for example, an expiry of 1000 fires at 1001
                // but not at 1000.
                zzl appSetStore = (zzl) target;
                long expiryMillis = appSetStore.zza();
                if (expiryMillis != -1
                    && DefaultClock.getInstance()
                            .currentTimeMillis()
                        > expiryMillis) {
                    zzl.zze(zzl.zzb(appSetStore));
                }
                break;
            case 6:
                ((View) target).setNestedScrollingEnabled(true);
                break;
            case 7:
                int newState = ViewDragHelper.STATE_IDLE;
                ((ViewDragHelper) target).setDragState(newState);
                break;
            case 8:
                ((E_2) target).a();
                break;
            case 9:
                // The animation is advanced first and the drawable then invalidated, so the next
                // draw shows the new frame.
                DrawableContainerCompat drawableContainerCompat = (DrawableContainerCompat) target;
                drawableContainerCompat.animate(true);
                drawableContainerCompat.invalidateSelf();
                break;
            case 10:
                // Blocks on the reference queue and cleans up each collected resource reference
                // until the cache is shut down. An interrupt sets the thread's interrupt flag
                // again, and the loop then checks isShutdown once more.
                ActiveResources activeResources = (ActiveResources) target;
                while (!activeResources.isShutdown) {
                    try {
                        activeResources.cleanupActiveReference((ActiveResources.ResourceWeakReference) activeResources.resourceReferenceQueue.remove());
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
                break;
            case 11:

                //code to handle network state changes through android phonestate listener
                try {
                    PhoneStateListener sPhoneStateListener = AndroidNetworkUtils.sPhoneStateListener;
                    TelephonyManager sTm = (TelephonyManager)target;
                    // Any earlier listener is unregistered with LISTEN_NONE before a new one
                    // replaces it, so only the newest listener receives display info updates.
                    if (sPhoneStateListener != null) {
                        sTm.listen(AndroidNetworkUtils.sPhoneStateListener, PhoneStateListener.LISTEN_NONE);
                    }

                    AndroidNetworkUtils.sPhoneStateListener = new com.conviva.platforms.android.a_2(this);
                    sTm.listen(AndroidNetworkUtils.sPhoneStateListener, PhoneStateListener.LISTEN_DISPLAY_INFO_CHANGED);
                } catch (IllegalStateException e) {
                    // If the TelephonyManager rejects the registration with an
                    // IllegalStateException, the override network type is reset to 0; any other
                    // exception is ignored.
                    AndroidNetworkUtils.sOverrideNetworkType = 0;
                    e.getLocalizedMessage();
                } catch (Exception ex) {
                    ex.getLocalizedMessage();
                }
                break;
            case 12:
                // Rebuilds the media view. It drops the existing children and the old component
                // API, loads a new media view API from the constructor context, attaches it, and
                // only then initialises it with the original constructor parameters.
                MediaView mediaView = (MediaView) this.target;
                mediaView.removeAllViews();
                mediaView.mAdComponentViewApi = null;
                mediaView.mMediaViewApi = DynamicLoaderFactory.makeLoader(mediaView.mConstructorParams.getContext()).createMediaViewApi();
                mediaView.attachAdComponentViewApi(mediaView.mMediaViewApi);
                mediaView.mMediaViewApi.initialize(mediaView.mConstructorParams, mediaView);
                break;
            case 13:
                // Cases 13 and 14 do the same work through different holders: each reports a load
                // failure with code 1 to the registered listener if one is set, and a
                // RemoteException from that listener is only logged.
                zzeu adLoadNotifier = ((t_2) target).a;
                if (zzeu.zzb(adLoadNotifier) != null) {
                    try {
                        zzeu.zzb(adLoadNotifier).zze(1);
                    } catch (RemoteException e) {
                        zzm.zzk("Could not notify onAdFailedToLoad event.", e);
                    }
                }
                break;
            case 14:
                zzew adLoadReporter = (zzew) target;
                if (zzew.zzb(adLoadReporter) != null) {
                    try {
                        zzew.zzb(adLoadReporter).zze(1);
                    } catch (RemoteException e) {
                        zzm.zzk("Could not notify onAdFailedToLoad event.", e);
                    }
                }
                break;
            case 15:
                Thread currentThread = Thread.currentThread();
                zzb threadTask = (zzb) target;
                zzb.zzc(threadTask, currentThread);
                threadTask.zza();
                break;
            case 16:
                zaaw googleApiConnection = (zaaw) target;
                zaaw.zaf(googleApiConnection).cancelAvailabilityErrorNotifications(zaaw.zac(googleApiConnection));
                break;
            case 17:
                zabq.zaj((zabq) target);
                break;
            case 18:
                zact.zac((zact) target).zae(new ConnectionResult(4));
                break;
            case 19:
                com.google.android.gms.common.api.internal.b client = (com.google.android.gms.common.api.internal.b) target;
                // The static helper runs while the client's lock is held; unlocking in finally
                // ensures that an exception from the helper cannot leave the lock held.
                client.n.lock();
                try {
                    com.google.android.gms.common.api.internal.b.d(client);
                } finally {
                    client.n.unlock();
                }
                break;
            case 20:
                notifyCanceled();
                break;
            case 21:
                // Drives an execution thread service through its lifecycle on this thread:
                // startUp, notifyStarted, run while the service is still running, then shutDown
                // and notifyStopped. If run throws, shutDown is still attempted and a failure
                // there is only logged. The original error then goes to notifyFailed, and the
                // method returns without reaching notifyStopped. An error from startUp,
                // notifyStarted or the final shutDown also ends in notifyFailed.
                com.google.common.util.concurrent.e_2 service = (com.google.common.util.concurrent.e_2) target;
                try {
                    ((AbstractExecutionThreadService) service.b).startUp();
                    service.notifyStarted();
                    // If the service stopped between notifyStarted and this check, run is skipped
                    // and the code goes straight to shutDown and notifyStopped.
                    if (service.isRunning()) {
                        try {
                            ((AbstractExecutionThreadService) service.b).run();
                        } catch (Throwable t) {
                            try {
                                ((AbstractExecutionThreadService) service.b).shutDown();
                            } catch (Exception ignored) {
                                AbstractExecutionThreadService.logger.log(
                                        Level.WARNING,
                                        "Error while attempting to shut down the service after failure.",
                                        ignored);
                            }
                            service.notifyFailed(t);

                            return;
                        }
                    }

                    ((AbstractExecutionThreadService) service.b).shutDown();
                    service.notifyStopped();
                } catch (Throwable t) {
                    service.notifyFailed(t);
                }
                break;
            case 22:
                // Runs one iteration of a scheduled service under its lock, and skips it once the
                // running task is cancelled. Any throwable shuts the service down (a shutdown
                // failure is only logged), marks the service failed and cancels the running task.
                // The lock is released in every path.
                D_2 scheduled = (D_2) target;
                scheduled.c.lock();
                try {
                    v_2 runningTask = scheduled.a;
                    Objects.requireNonNull(runningTask);
                    if (!runningTask.isCancelled()) {
                        scheduled.e.runOneIteration();
                    }
                } catch (Throwable t) {
                    try {
                        scheduled.e.shutDown();
                    } catch (Exception ignored) {
                        AbstractScheduledService.logger.log(Level.WARNING, "Error while attempting to shut down the service after failure.", ignored);
                    }
                    scheduled.notifyFailed(t);
                    v_2 runningTask = scheduled.a;
                    Objects.requireNonNull(runningTask);
                    runningTask.cancel();
                } finally {
                    scheduled.c.unlock();
                }
                break;
            case 23:
                // Closes the target and logs IOException and RuntimeException as warnings instead
                // of passing them on; an Error still propagates.
                try {
                    ((Closeable) target).close();
                } catch (IOException | RuntimeException e) {
                    ClosingFuture.logger.log(Level.WARNING, "thrown by close()", e);
                }
                break;
            case 24:
                // close sits between two checked state moves, WILL_CLOSE to CLOSING before it and
                // CLOSING to CLOSED after it, so the future's state shows that closing is in
                // progress while close runs.
                ClosingFuture closingFuture = (ClosingFuture) target;
                closingFuture.checkAndUpdateState(ClosingFuture.State.WILL_CLOSE, ClosingFuture.State.CLOSING);
                closingFuture.close();
                closingFuture.checkAndUpdateState(ClosingFuture.State.CLOSING, ClosingFuture.State.CLOSED);
                break;
            case 25:
                // Runs when the timeout elapses. Clearing target first makes any second run a
                // no-op. If the delegate already finished, its outcome is passed through;
                // otherwise the future fails with a timeout exception and the delegate is
                // cancelled with interruption.
                TimeoutFuture timeoutFuture = (TimeoutFuture) target;
                if (timeoutFuture != null) {
                    ListenableFuture delegate = timeoutFuture.delegateRef;
                    if (delegate != null) {
                        this.target = null;
                        if (delegate.isDone()) {
                            timeoutFuture.setFuture(delegate);
                        } else {
                            try {
                                Delayed timer = timeoutFuture.timer;
                                timeoutFuture.timer = null;
                                String message = "Timed out";
                                try {
                                    if (timer != null) {
                                        // getDelay is negative once the timer has passed, so its
                                        // absolute value shows how late this task ran. For
                                        // example, -25 ms appends " (timeout delayed by 25 ms
                                        // after scheduled time)", while -10 ms adds nothing
                                        // because the check is strictly greater than 10.
                                        long overdueMillis = Math.abs(timer.getDelay(TimeUnit.MILLISECONDS));
                                        if (overdueMillis > 10) { // The timer is significantly overdue.
                                            message +=
                                                    " (timeout delayed by " + overdueMillis + " ms after scheduled time)";
                                        }
                                    }
                                    // Appending the delegate calls its toString, which may throw;
                                    // the finally blocks still set the timeout exception and still
                                    // cancel the delegate.
                                    message += ": " + delegate;
                                } finally {
                                    timeoutFuture.setException(new ia_2(message, 1));
                                }
                            } finally {
                                delegate.cancel(true);
                            }
                        }
                    }
                }
                break;
            case 26:
                ((ConfigRealtimeHttpClient) target).beginRealtimeHttpStream();
                break;
            case 27:
                ((CancelableOperation) target).onCancel();
                break;
            case 28:
                UALog.i("Deleting all analytic events.");
                ((Analytics) target).eventManager.deleteEvents();
                break;
            default:
                // Any type not matched above, including a negative one, lands here and treats
                // target as a Timer. The timer is stopped and its finish callback run only when
                // access$000 returns true.
                Timer timer = (Timer) target;
                if (Timer.access$000(timer)) {
                    timer.stop();
                    timer.onFinish();
                }
                break;
        }
    }
}
