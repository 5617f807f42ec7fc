/*
 * Runs one of seven value-returning actions selected by kind and returns the result from call(),
 * so it can be submitted to an executor and its value read later. Arguments are held untyped and
 * cast inside call(). Kinds 0 to 4 forward to static helpers of the event hub, analytics handler,
 * download manager and file utility. Kind 5 invokes a reflected Method, and any other kind wraps a
 * Callable and submits it to an executor held by the target.
 */
package app.tasks2;

import android.content.Context;

import com.adobe.marketing.mobile.AdobeCallbackWithError;
import com.adobe.marketing.mobile.internal.eventhub.EventHub;
import com.adobe.marketing.mobile.internal.eventhub.SharedStateType;
import com.brightcove.player.analytics.AnalyticsEvent;
import com.brightcove.player.analytics.DefaultAnalyticsHandler;
import com.brightcove.player.analytics.IAnalyticsErrorListener;
import com.brightcove.player.network.DownloadManager;
import com.brightcove.player.network.IDownloadManager;
import com.brightcove.player.store.DownloadRequestSet;
import com.brightcove.player.util.FileUtil;
import com.google.common.util.concurrent.SimpleTimeLimiter;
import com.google.firebase.concurrent.e_2;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;

// 按 kind 分派到对应组件的任务，并返回其结果
public final class DispatchCallable implements Callable<Object> {
    public final int kind;
    public final Object target;
    public final Object argument;
    public final Object name;

    // 构造函数注入：保存目标对象和所有执行任务所需的参数
    public DispatchCallable(Object component, Object param1, Object param2, int kindOfTask) {
        this.kind = kindOfTask;
        this.target = component;
        this.argument = param1;
        this.name = param2;
    }

    /**
     * Convenience constructor for kind 4. param1 is stored in name and param2 in argument; case 4
     * reads them back as (name, argument), so FileUtil.StrictMode.f still receives them in the
     * order given here.
     */
    public DispatchCallable(Context context, String param1, String param2) {
        this.kind = 4;
        this.target = context;
        this.name = param1;
        this.argument = param2;
    }

    @Override
    public final Object call() throws Exception {
        switch (kind) {
            case 0:
                EventHub eventHub0 = (EventHub) target;
                return EventHub.b(eventHub0, (AdobeCallbackWithError) argument, (String) name);

            case 1:
                EventHub eventHub1 = (EventHub) target;
                return EventHub.r(eventHub1, (SharedStateType) argument, (String) name);

            case 2:
                DefaultAnalyticsHandler analyticsHandler2 = (DefaultAnalyticsHandler) target;
                return DefaultAnalyticsHandler.b(analyticsHandler2, (IAnalyticsErrorListener) argument, (AnalyticsEvent) name);

            case 3:
                DownloadManager downloadManager3 = (DownloadManager) target;
                return DownloadManager.f(downloadManager3, (DownloadRequestSet) argument, (IDownloadManager.IRequest[]) name);

            case 4:
                return FileUtil.StrictMode.f((Context) target, (String) name, (String) argument);

            case 5:
                Method method5 = (Method) target;
                try {
                    // argument is the receiver, null for a static method, and name is the argument
                    // array. A failure inside the invoked method arrives wrapped in
                    // InvocationTargetException and is passed to SimpleTimeLimiter.throwCause to
                    // be rethrown.
                    return method5.invoke(argument, (Object[]) name);
                } catch (InvocationTargetException ITEx5) {
                    throw SimpleTimeLimiter.throwCause(ITEx5, false);
                }
            default:
                e_2 executorHolder = (e_2) target;
                com.google.android.exoplayer2.video.n_2 task = new com.google.android.exoplayer2.video.n_2(9,
                        (Callable) argument, (com.google.android.gms.ads.internal.util.e_2) name);
                // The task is only submitted, not awaited: call() returns whatever submit returns,
                // straight away.
                return executorHolder.a.submit(task);
        }

    }
}
