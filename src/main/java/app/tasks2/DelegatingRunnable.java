/*
 * Runs one of ten fixed actions, chosen by the kind number given at construction, on a target
 * object and two argument objects. These objects are stored untyped and cast only when run()
 * executes. Kinds 0 to 4, 7 and 8 hand the cast objects straight to a static helper of the
 * relevant component. Kind 5 starts loading emoji font metadata, kind 6 performs an HTTPS request
 * and passes the resulting connection to a callback, and any other kind runs a job through the job
 * runner. A mismatch between kind and argument types shows up only as a ClassCastException inside
 * run().
 */
package app.tasks2;

import app.koin.AppHelpersKt;

import android.content.Context;

import androidx.core.util.Consumer;
import androidx.emoji2.text.DefaultEmojiCompatConfig;
import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.FontRequestEmojiCompatConfig;

import app.colour.HttpConnection;

import com.adobe.marketing.mobile.internal.eventhub.EventHub;
import com.adobe.marketing.mobile.services.DeviceInforming;
import com.adobe.marketing.mobile.services.Log;
import com.adobe.marketing.mobile.services.NetworkCallback;
import com.adobe.marketing.mobile.services.NetworkRequest;
import com.adobe.marketing.mobile.services.ServiceProvider;
import com.adobe.marketing.mobile.services.d_2;
import com.google.android.gms.common.util.BiConsumer;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.session.SessionManager;
import com.google.firebase.perf.session.gauges.GaugeManager;
import com.google.firebase.perf.transport.TransportManager;
import com.google.firebase.perf.v1.ApplicationProcessState;
import com.google.firebase.perf.v1.NetworkRequestMetric;
import com.google.firebase.perf.v1.TraceMetric;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;
import com.urbanairship.job.JobInfo;
import com.urbanairship.job.JobRunner$DefaultRunner;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadPoolExecutor;

import kotlin.jvm.functions.Function1;

// 按 kind 分派到对应组件的无返回值任务
public final class DelegatingRunnable implements Runnable {
    /**
     * Selects the branch in run(): values 0 to 8 pick a specific case, and every other value,
     * including negatives, falls through to the job-runner branch.
     */
    public final int kind;
    /**
     * The component a branch works on. In kind 6 it is never read, and in kind 7 it holds the
     * Callable rather than the executor.
     */
    public final Object target;
    /**
     * Which argument lands in first or second varies by kind: kind 1 reads the Context from first,
     * while kind 2 reads a session id string from first.
     */
    public final Object first;
    public final Object second;

    // 构造函数注入：保存目标对象和所有执行任务所需的参数
    public DelegatingRunnable(Object component,Object param1, Object param2, int kindOfTask) {
        this.kind = kindOfTask;
        this.target = component;
        this.first = param1;
        this.second = param2;
    }

    @Override
    public final void run() {
        Object component = this.target;     // 组件/目标对象
        Object first = this.first;     // 第一个参数
        Object second = this.second;     // 第二个参数

        switch (this.kind) {
            case 0:
                // In this branch the event hub comes from first and the Class from target, the
                // reverse of the usual layout where target is the component.
                EventHub eventHub0 = (EventHub) first;
                Class eventHubClazz0 = (Class) component;
                Function1 aFunction0 = (Function1) second;
                EventHub.s(eventHub0, eventHubClazz0, aFunction0);
                break;

            case 1:
                Context context1 = (Context) first;
                SessionManager sessionManager1 = (SessionManager) component;
                PerfSession perfSession1 = (PerfSession) second;
                SessionManager.c(sessionManager1, context1, perfSession1);
                break;

            case 2:
                GaugeManager gaugeManager2 = (GaugeManager) component;
                String sessId2 = (String) first;
                ApplicationProcessState appState2 = (ApplicationProcessState) second;
                GaugeManager.d(gaugeManager2, sessId2, appState2);
                break;

            case 3:
                TransportManager transportManager3 = (TransportManager) component;
                TraceMetric traceMetric3 = (TraceMetric) first;
                ApplicationProcessState appState3 = (ApplicationProcessState) second;
                TransportManager.c(transportManager3, traceMetric3, appState3);
                break;

            case 4:
                TransportManager transportManager4 = (TransportManager) component;
                NetworkRequestMetric napMetric4 = (NetworkRequestMetric) first;
                ApplicationProcessState appState4 = (ApplicationProcessState) second;
                TransportManager.d(transportManager4, napMetric4, appState4);
                break;

            case 5:
                final EmojiCompat.MetadataRepoLoaderCallback callback5 = (EmojiCompat.MetadataRepoLoaderCallback) first;
                final ThreadPoolExecutor pool5 = (ThreadPoolExecutor) second;
                final androidx.emoji2.text.l_2 loader5 = (androidx.emoji2.text.l_2) component;
                try {
                    // DefaultEmojiCompatConfig.create returns null when no emoji font provider is
                    // found; that null is turned into an exception so it takes the same failure
                    // path as any other error.
                    FontRequestEmojiCompatConfig fontRequestConfig5 = DefaultEmojiCompatConfig.create(loader5.a);
                    if (fontRequestConfig5 == null) {
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    }
                    // The pool is set as the loading executor and is also passed, together with
                    // the callback, into the k_2 object handed to load().
                    fontRequestConfig5.setLoadingExecutor(pool5);
                    fontRequestConfig5.getMetadataRepoLoader().load(new androidx.emoji2.text.k_2(callback5, pool5));
                } catch (Throwable th5) {
                    // On any Throwable, including the missing-provider case above, the callback is
                    // told of the failure and the pool is shut down.
                    callback5.onFailed(th5);
                    pool5.shutdown();
                }
                break;

            case 6:
                final NetworkRequest request6 = (NetworkRequest) first;
                final NetworkCallback callback6 = (NetworkCallback) second;
                d_2 connection6 = null;

                if (request6.getUrl() == null || !request6.getUrl().contains("https")) {
                    Log.warning("Services", "e", AppHelpersKt.concatThree("Invalid URL (", request6.getUrl(), "), only HTTPS protocol is supported"));
                } else {
                    // Defaults are added first so that headers from the request, merged
                    // afterwards, replace any default with the same key; a request header
                    // Accept-Language: fr overrides the device locale.
                    Map<String, String> requestHeaders = new HashMap<>();

                    // Add default User-Agent and Accept-Language headers from DeviceInfoService, if available
                    final DeviceInforming deviceInfoService = ServiceProvider.getInstance().getDeviceInfoService();
                    if (deviceInfoService != null) {
                        final String defaultUserAgent = deviceInfoService.getDefaultUserAgent();

                        // Null, empty or whitespace-only values are skipped, so an empty header is
                        // never added.
                        if (defaultUserAgent != null && !defaultUserAgent.trim().isEmpty()) {
                            requestHeaders.put("User-Agent", defaultUserAgent);
                        }

                        final String defaultLocale = deviceInfoService.getLocaleString();

                        if (defaultLocale != null && !defaultLocale.trim().isEmpty()) {
                            requestHeaders.put("Accept-Language", defaultLocale);
                        }
                    }

                    // Add headers from the NetworkRequest, overriding defaults if necessary
                    if (request6.getHeaders() != null) {
                        requestHeaders.putAll(request6.getHeaders());
                    }

                    try {
                        URL networkURL = new URL(request6.getUrl());
                        String protocol = networkURL.getProtocol();
                        if ("https".equalsIgnoreCase(protocol)) {
                            try {
                                HttpConnection httpConnection6 = new HttpConnection(networkURL);
                                // If the method isn't supported, nothing is sent and connection6
                                // stays null, which the callback receives just as it would a
                                // failure.
                                if (httpConnection6.supportsMethod(request6.getMethod())) {
                                    httpConnection6.setHeaders(requestHeaders);
                                    // Both timeouts from the request are multiplied by 1000 before
                                    // being set, so a value of 5 becomes 5000.
                                    httpConnection6.setConnectTimeout(request6.getConnectTimeout() * 1000);
                                    httpConnection6.setReadTimeout(request6.getReadTimeout() * 1000);
                                    connection6 = httpConnection6.send(request6.getBody());
                                }
                            } catch (IOException | SecurityException ex) {
                                // The log text uses the localized message and falls back to the
                                // plain message when the localized one is null.
                                final String error = ex.getLocalizedMessage() != null ? ex.getLocalizedMessage() : ex.getMessage();
                                Log.warning("Services", "e", "Could not create a connection to URL (" + request6.getUrl() + ") [" + error + "]");
                            }
                        }
                    } catch (MalformedURLException e) {
                        Log.warning("Services", "e", String.format("Could not connect, invalid URL (%s) [%s]!!", request6.getUrl(), e));
                    }
                }

                // Every path reaches here. A present callback is given the connection or null;
                // with no callback, a successful connection is closed at once so it is not left
                // open.
                if (callback6 != null) {
                    callback6.call(connection6);
                } else if (connection6 != null) {
                    connection6.close();
                }
                break;

            case 7:
                Executor executor7 = (Executor) first;
                Callable callable7 = (Callable) component;
                TaskCompletionSource taskCompletionSource7 = (TaskCompletionSource) second;
                // Arguments are passed to Utils.e in the order Callable, executor,
                // TaskCompletionSource.
                Utils.e(callable7, executor7, taskCompletionSource7);
                break;

            case 8:
                BiConsumer consumer8 = (BiConsumer) component;
                String extra8 = (String) first;
                ConfigContainer parameters8 = (ConfigContainer) second;
                ConfigGetParameterHandler.a(consumer8, extra8,  parameters8);
                break;

            default:
                // Reached for every kind outside 0 to 8.
                JobRunner$DefaultRunner defaultRunner9 = (JobRunner$DefaultRunner) component;
                JobInfo jobInfo9 = (JobInfo) first;
                Consumer consumer9 = (Consumer) second;
                JobRunner$DefaultRunner.b(defaultRunner9, jobInfo9, consumer9);
        }
    }
}
