/*
 * Packs a task type, a target and an optional payload into one Runnable; run() switches on the
 * type to perform one deferred action. The actions include screenshot upload, setup of a
 * WebView-backed socket, completion of settable futures, notification and analytics work,
 * reactive-stream delivery, and setting query results on adapters. Type 12 is the worker of a
 * SequentialExecutor: it drains the executor's queue under the executor's lock and keeps the task
 * it is running in payload, which toString reports. Types 1 and 2 work together: type 1 posts a
 * type-2 task that builds the WebView, waits on the socket's semaphores, and then posts a
 * DispatchTask. Unmatched types fall to the default branch.
 */
package app.assurance.socket;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;

import androidx.core.util.Consumer;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.WithLifecycleStateKt$suspendWithStateAtLeastUnchecked$2$observer$1;
import androidx.work.Worker;
import androidx.work.impl.utils.PreferenceUtils;
import androidx.work.impl.utils.futures.SettableFuture;

import com.adobe.marketing.mobile.MobileCore;
import com.adobe.marketing.mobile.services.Log;
import com.conviva.api.ClientSettings;
import com.conviva.api.SystemFactory;
import com.conviva.json.SimpleJsonInterface;
import com.conviva.protocol.Protocol;
import com.conviva.session.ConvivaOfflineManager;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SequentialExecutor;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.settings.SettingsProvider;
import com.liulishuo.filedownloader.event.DownloadEventPoolImpl;
import com.liulishuo.filedownloader.event.IDownloadEvent;
import com.urbanairship.ChannelCapture;
import com.urbanairship.UALog;
import com.urbanairship.analytics.Analytics;
import com.urbanairship.analytics.Event;
import com.urbanairship.push.notifications.NotificationChannelRegistry;
import com.urbanairship.reactive.SerialSubscription;

import io.reactivex.CompletableObserver;
import io.reactivex.internal.operators.flowable.e3_2;
import io.reactivex.internal.operators.flowable.f0_2;
import io.reactivex.internal.schedulers.A_2;
import io.reactivex.internal.schedulers.ExecutorScheduler;
import io.reactivex.internal.schedulers.z_2;
import io.reactivex.processors.UnicastProcessor;
import io.requery.android.QueryAdapter;
import io.requery.android.QueryRecyclerAdapter;
import io.requery.async.CompletableEntityStore;
import io.requery.query.Result;
import io.requery.sql.ResultSetIterator;

import app.koin.StringHelpers;
import callbacks.CallbackHelpers;
import offline.OfflineDbHandler;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;

import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineDispatcher;

public final class TaskRunnable implements Runnable {
    /**
     * Not final, because drainQueue stores each task it is running here and clears it afterwards.
     */
    public Object payload;
    public final int taskType;
    public final Object target;

    /**
     * Target comes before payload here, the reverse of the other three-argument constructor.
     */
    public TaskRunnable(int taskType, Object target, boolean targetFirst, Object payload) {
        this.taskType = taskType;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Payload comes before target here.
     */
    public TaskRunnable(int taskType, Object payload, Object target) {
        this.taskType = taskType;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Creates the executor worker. Payload starts as null, so toString shows the executor state
     * until a task runs.
     */
    public TaskRunnable(SequentialExecutor sequentialExecutor) {
        this.taskType = 12;
        this.target = sequentialExecutor;
    }

    /** Runs queued tasks of the executor until its queue is empty. */
    public void drainQueue() {
        // started records whether this call has claimed the executor. interrupted collects the
        // interrupt status that is cleared before each task.
        boolean started = false;
        boolean interrupted = false;
        try {
            while (true) {
                synchronized (((SequentialExecutor) this.target).b) {
                    if (!started) {
                        SequentialExecutor sequentialExecutor = (SequentialExecutor) this.target;
                        // State 4 marks a drain as active. If it is already set, this call returns
                        // without running anything. Otherwise it increments the run counter d and
                        // claims the state.
                        if (sequentialExecutor.c == 4) {
                            return;
                        }
                        sequentialExecutor.d++;
                        sequentialExecutor.c = 4;
                        started = true;
                    }
                    // The poll and the empty check happen under lock b. An empty queue resets the
                    // state to 1 before the lock is released, so other code locking b never sees
                    // state 4 with no drain in progress.
                    Runnable next = (Runnable) ((SequentialExecutor) this.target).b.poll();
                    this.payload = next;
                    if (next == null) {
                        ((SequentialExecutor) this.target).c = 1;
                        return;
                    }
                }
                // Clearing the interrupt flag before each task keeps one task's interrupt from
                // reaching the next. The collected status is restored in the outer finally block.
                interrupted |= Thread.interrupted();
                try {
                    ((Runnable) this.payload).run();
                } catch (RuntimeException e) {
                    Logger logger = SequentialExecutor.f;
                    Level level = Level.SEVERE;
                    Object obj = this.payload;
                    // Capacity is the length of the task's text plus 35, the length of the prefix
                    // literal appended next.
                    StringBuilder sb = new StringBuilder(String.valueOf(obj).length() + 35);
                    sb.append("Exception while executing runnable ");
                    sb.append(obj);
                    logger.log(level, sb.toString(), (Throwable) e);
                } finally {
                    // Clears the finished task, so toString stops reporting it as running.
                    this.payload = null;
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public final void run() {
        switch (this.taskType) {
            case 0:
                Activity activity = (Activity) this.payload;
                // Captures the window's root view through its drawing cache. createBitmap copies
                // the cached image before the cache is turned off again.
                View rootView = activity.getWindow().getDecorView().getRootView();
                rootView.setDrawingCacheEnabled(true);
                Bitmap bitmap = Bitmap.createBitmap(rootView.getDrawingCache());
                rootView.setDrawingCacheEnabled(false);
                ChipGroupSemanticsLambda onScreenshotReadyListener = (ChipGroupSemanticsLambda) this.target;
                // With no listener, the captured bitmap is simply dropped.
                if (onScreenshotReadyListener != null) {
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // Encodes the screenshot as JPEG at the highest quality setting, 100.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
                    com.adobe.marketing.mobile.assurance.internal.m screenshotPlugin = (com.adobe.marketing.mobile.assurance.internal.m) onScreenshotReadyListener.plugin;
                    // The upload needs the plugin's session a. Without it, the error is logged and
                    // nothing is sent.
                    if (screenshotPlugin.a == null) {
                        Log.error("Assurance", "AssurancePluginScreenshot", "Unable to send screenshot, Assurance session instance unavailable");
                        return;
                    }
                    byte[] byteArray = byteArrayOutputStream.toByteArray();
                    com.adobe.marketing.mobile.assurance.internal.o session = screenshotPlugin.a;
                    com.adobe.marketing.mobile.assurance.internal.l_2 callback = new com.adobe.marketing.mobile.assurance.internal.l_2(screenshotPlugin);
                    if (byteArray == null) {
                        CallbackHelpers.reportFailure(callback, "Sending Blob failed, blobData is null");
                        return;
                    } else if (session == null) {
                        CallbackHelpers.reportFailure(callback, "Unable to upload blob, assurance session instance unavailable");
                        CallbackHelpers.reportFailure(callback, "Unable to upload blob, assurance session instance unavailable");
                        return;
                    } else {
                        // The upload runs on a new thread, and its result goes to the callback
                        // built from the plugin.
                        new Thread(new com.adobe.marketing.mobile.assurance.internal.a_2(session, byteArray, callback)).start();
                        return;
                    }
                } else {
                    return;
                }
            case 1:
                AssuranceWebViewSocket socket = (AssuranceWebViewSocket) this.target;
                try {
                    // The WebView is created lazily. A type-2 task is posted to the handler with a
                    // weak reference to this socket, and this thread blocks on initSemaphore. It
                    // then blocks on jsSemaphore as well.
                    if (socket.webView == null) {
                        WeakReference weakReference = new WeakReference(socket);
                        socket.handler.post(new TaskRunnable(2, socket, false, (Object) weakReference));
                        socket.initSemaphore.acquire();
                    }
                    socket.jsSemaphore.acquire();
                } catch (InterruptedException e) {
                    // An interrupt is only logged, and the DispatchTask below is still posted.
                    Log.error("Assurance", "AssuranceWebViewSocket", StringHelpers.concatStrings("Socket unable to wait for JS semaphore: ", e.getLocalizedMessage()));
                }
                socket.handler.post(new DispatchTask(this, 0));
                return;
            case 2:
                AssuranceWebViewSocket webViewSocket = (AssuranceWebViewSocket) this.target;
                try {
                    AssuranceWebViewSocket currentSocket = (AssuranceWebViewSocket) ((WeakReference) this.payload).get();
                    // A cleared weak reference ends setup with a log message.
                    if (currentSocket == null) {
                        Log.error("Assurance", "AssuranceWebViewSocket", "Current Socket is null");
                        return;
                    } else if (AssuranceWebViewSocket.class.getClassLoader() == null) {
                        Log.error("Assurance", "AssuranceWebViewSocket", "Socket unable to get class loader.");
                        return;
                    } else {
                        WebView webView = webViewSocket.webView;
                        // Reuses the socket's existing WebView if it has one; otherwise creates
                        // one from the application returned by MobileCore.
                        if (webView == null) {
                            webView = new WebView(MobileCore.getApplication());
                        }
                        currentSocket.webView = webView;
                        webView.getSettings().setJavaScriptEnabled(true);
                        currentSocket.webView.setWebViewClient(new SocketWebViewClient(webViewSocket, 0));
                        currentSocket.webView.setWebChromeClient(new ConsoleLogChromeClient());
                        // Exposes SocketJsBridge to page script under the name "nativeCode", then
                        // loads the bundled asset page.
                        currentSocket.webView.addJavascriptInterface(new SocketJsBridge(webViewSocket, currentSocket), "nativeCode");
                        currentSocket.webView.loadUrl("file:///android_asset/WebviewSocket.html");
                        return;
                    }
                } catch (Exception e2) {
                    Log.error("Assurance", "AssuranceWebViewSocket", "Unexpected exception while initializing webview: " + e2.getLocalizedMessage());
                    return;
                }
            case 3:
                // The payload is a SystemFactory and the target is a ClientSettings. All static
                // fields of ConvivaOfflineManager are set before sendOfflineHBInternal runs.
                ConvivaOfflineManager._logger = ((SystemFactory) this.payload).buildLogger();
                ConvivaOfflineManager._logger.setModuleName("ConvivaOfflineManager");
                com.conviva.utils.Logger logger = ConvivaOfflineManager._logger;
                OfflineDbHandler dbHandler;
                // The OfflineDbHandler singleton is created under its class lock. The logger is
                // assigned only when the instance is first created, so later calls keep the
                // earlier logger.
                synchronized (OfflineDbHandler.class) {
                    if (OfflineDbHandler.instance == null) {
                        OfflineDbHandler.logger = logger;
                        OfflineDbHandler.instance = new OfflineDbHandler();
                    }
                    dbHandler = OfflineDbHandler.instance;
                }
                ConvivaOfflineManager._dbHandler = dbHandler;
                ConvivaOfflineManager._jsonInterface = new SimpleJsonInterface();
                ConvivaOfflineManager._clientSettings = (ClientSettings) this.target;
                // The gateway URL is the settings' gatewayUrl followed by Protocol.gatewayPath.
                ConvivaOfflineManager._gatewayUrl = ConvivaOfflineManager._clientSettings.gatewayUrl + Protocol.gatewayPath;
                ConvivaOfflineManager._graphicalInterface = ((SystemFactory) this.payload).buildGraphicalInterface();
                ConvivaOfflineManager.sendOfflineHBInternal();
                return;
            case 4:
                ((androidx.core.app.n_2) this.payload).a = this.target;
                return;
            case 5:
                ((Application) this.payload).unregisterActivityLifecycleCallbacks((androidx.core.app.n_2) this.target);
                return;
            case 6:
                // Stops the activity through reflection; only the "Unable to stop" RuntimeException is rethrown.
                try {
                    Method method = androidx.core.app.o.d;
                    Object token = this.target;
                    Object activityThread = this.payload;
                    // Prefers the three-argument method d, which passes the token, false and a
                    // reason string. It falls back to the two-argument method e when d is null.
                    if (method != null) {
                        method.invoke(activityThread, new Object[]{token, false, "AppCompat recreation"});
                        return;
                    }
                    androidx.core.app.o.e.invoke(activityThread, new Object[]{token, false});
                    return;
                } catch (RuntimeException e3) {
                    if (e3.getClass() != RuntimeException.class || e3.getMessage() == null || !e3.getMessage().startsWith("Unable to stop")) {
                        return;
                    }
                    throw e3;
                } catch (Throwable th) {
                    return;
                }
            case 7:
                ((Consumer) this.payload).accept(this.target);
                return;
            case 8:
                ((Lifecycle) this.payload).removeObserver((WithLifecycleStateKt$suspendWithStateAtLeastUnchecked$2$observer$1) this.target);
                return;
            case 9:
                SettableFuture foregroundInfoFuture = (SettableFuture) this.payload;
                try {
                    // Either the foreground info or the thrown failure is put into the future, so
                    // whoever waits on it always gets an outcome.
                    foregroundInfoFuture.set(((Worker) this.target).getForegroundInfo());
                    return;
                } catch (Throwable th2) {
                    foregroundInfoFuture.setException(th2);
                    return;
                }
            case 10:
                SettableFuture cancelTimeFuture = (SettableFuture) this.payload;
                try {
                    // Same pattern as case 9: the last cancel-all time or the failure completes
                    // the future.
                    cancelTimeFuture.set(((PreferenceUtils) this.target).getLastCancelAllTimeMillis());
                    return;
                } catch (Throwable th3) {
                    cancelTimeFuture.setException(th3);
                    return;
                }
            case 11:
                ((BlockingQueue) this.payload).add((ListenableFuture) this.target);
                return;
            case 12:
                // If an Error escapes the drain, the state is reset to 1 under the lock before the
                // Error is rethrown, so the executor is not left marked as running.
                try {
                    drainQueue();
                    return;
                } catch (Error error) {
                    synchronized (((SequentialExecutor) this.target).b) {
                        ((SequentialExecutor) this.target).c = 1;
                        throw error;
                    }
                }
            case 13:
                ((CrashlyticsCore) this.target).doBackgroundInitialization((SettingsProvider) this.payload);
                return;
            case 14:
                ((DownloadEventPoolImpl) this.target).publish((IDownloadEvent) this.payload);
                return;
            case 15:
                // Copies the channel ID from the payload as plain text under the label "UA Channel
                // ID".
                ClipData clipData = ClipData.newPlainText("UA Channel ID", (String) this.payload);
                ((ChannelCapture) this.target).clipboardManager.setPrimaryClip(clipData);
                UALog.d("Channel ID copied to clipboard");
                return;
            case 16:
                Analytics analytics = (Analytics) this.target;
                // Uses the session ID read when the task runs, not when it was created.
                analytics.eventManager.addEvent((Event) this.payload, analytics.sessionId);
                return;
            case 17:
                try {
                    // Waits at most 9 seconds for the result. Whatever the outcome, finish() below
                    // is always called on the pending broadcast result, and an interrupt status is
                    // restored.
                    UALog.v("Finished processing notification intent with result %s.", (Boolean) ((Future) this.payload).get(9, TimeUnit.SECONDS));
                } catch (InterruptedException | ExecutionException e) {
                    UALog.e(e, "NotificationProxyReceiver - Exception when processing notification intent.");
                    if (e instanceof InterruptedException) {
                        Thread.currentThread().interrupt();
                    }
                } catch (TimeoutException unused) {
                    UALog.e("NotificationProxyReceiver - Application took too long to process notification intent.");
                }
                ((BroadcastReceiver.PendingResult) this.target).finish();
                return;
            case 18:
                NotificationChannelRegistry notificationChannelRegistry = (NotificationChannelRegistry) this.target;
                // Removes the channel from the system notification manager first, then from the
                // local data store.
                notificationChannelRegistry.notificationManager.deleteNotificationChannel((String) this.payload);
                notificationChannelRegistry.dataManager.deleteChannel((String) this.payload);
                return;
            case 19:
                com.urbanairship.reactive.b nextSubscription = (com.urbanairship.reactive.b) this.target;
                // Delivers the value only while subscription c is not cancelled. Case 20 applies
                // the same check to errors.
                if (!((SerialSubscription) nextSubscription.c).isCancelled()) {
                    nextSubscription.b.onNext(this.payload);
                    return;
                }
                return;
            case 20:
                com.urbanairship.reactive.b errorSubscription = (com.urbanairship.reactive.b) this.target;
                if (!((SerialSubscription) errorSubscription.c).isCancelled()) {
                    errorSubscription.b.onError((Exception) this.payload);
                    return;
                }
                return;
            case 21:
                ((f0_2) this.target).a.onNext(this.payload);
                return;
            case 22:
                ((e3_2) this.target).a((UnicastProcessor) this.payload);
                return;
            case 23:
                io.reactivex.internal.schedulers.f_2 delayedTask = (io.reactivex.internal.schedulers.f_2) this.payload;
                // Schedules the delayed task on the executor and stores the returned handle in b
                // through replace.
                delayedTask.b.replace(((ExecutorScheduler) this.target).scheduleDirect(delayedTask));
                return;
            case 24:
                CompletableObserver completableObserver = (CompletableObserver) this.payload;
                try {
                    ((Runnable) this.target).run();
                } finally {
                    completableObserver.onComplete();
                }
                return;
            case 25:
                ((z_2) this.payload).d = true;
                ((A_2) this.target).a.remove((z_2) this.payload);
                return;
            case 26:
                ((QueryAdapter) ((androidx.webkit.internal.g_2) this.target).b).setResult((ResultSetIterator) ((Result) this.payload).iterator());
                return;
            case 27:
                ((QueryRecyclerAdapter) ((androidx.webkit.internal.g_2) this.target).b).setResult((ResultSetIterator) this.payload);
                return;
            case 28:
                ((CancellableContinuation) this.target).resumeUndispatched((CoroutineDispatcher) this.payload, Unit.INSTANCE);
                return;
            default:
                ((CompletableEntityStore) this.target).delegate.delete(this.payload);
                return;
        }
    }

    @Override
    public String toString() {
        switch (this.taskType) {
            case 12:
                // For the executor worker, reports the running task if there is one, otherwise the
                // executor state.
                Runnable running = (Runnable) this.payload;
                String description;
                if (running != null) {
                    String runningText = String.valueOf(running);
                    // 34 is the combined length of "SequentialExecutorWorker{running=" and the
                    // closing brace; likewise 32 below covers the "{state=" form.
                    description = arrow.core.c_2.p(runningText.length() + 34, "SequentialExecutorWorker{running=", runningText, "}");
                } else {
                    String state = arrow.core.c_2.I(((SequentialExecutor) this.target).c);
                    description = arrow.core.c_2.p(state.length() + 32, "SequentialExecutorWorker{state=", state, "}");
                }
                return description;
            default:
                return super.toString();
        }
    }
}
