/*
 * Runs one of two five-argument actions chosen by kind. Kind 0 forwards its arguments to a static
 * event hub helper and returns that helper's result. Every other kind builds a v_2 from the
 * messaging instance, metadata store, product tag, context and executor, plus a u_2 instance
 * shared across calls through a weak reference held in u_2.c.
 */
package app.tasks2;

import android.content.Context;
import android.content.SharedPreferences;

import com.adobe.marketing.mobile.Event;
import com.adobe.marketing.mobile.internal.eventhub.EventHub;
import com.adobe.marketing.mobile.internal.eventhub.SharedStateType;
import com.google.android.gms.internal.ads.l4;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.u_2;
import com.google.firebase.messaging.v_2;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledExecutorService;

// 按 kind 分派到对应的五参数任务，并返回其结果
public final class MultiTaskCallable implements Callable<Object> {
    /**
     * 0 selects the event hub branch; any other value builds a v_2.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    // 构造函数注入：保存目标对象和所有执行任务所需的参数
    public MultiTaskCallable(Object param1, Object param2, Object param3, Object param4, Object param5, int kindOfTask) {
       
        // Arguments are kept in the order given and cast only in call(); for the second branch,
        // first must be a Context and second a ScheduledExecutorService.
        this.kind = kindOfTask;
        this.first = param1;
        this.second = param2;
        this.third = param3;
        this.fourth = param4;
        this.fifth = param5;
    }

    @Override
    public final Object call() {
        Object result;

        switch (kind) {
            case 0:
                EventHub eventHub0 = (EventHub) this.first;
                SharedStateType sharedStateType0 = (SharedStateType) this.second;
                String prvLastSharedState0 = (String) this.third;
                Map prvLastEventData0 = (Map) this.fourth;
                Event event0 = (Event) this.fifth;
                result = EventHub.f(eventHub0, sharedStateType0, prvLastSharedState0, prvLastEventData0, event0);
                break;

            default:
                Context context1 = (Context) this.first;
                ScheduledExecutorService executor1 = (ScheduledExecutorService) this.second;
                FirebaseMessaging firebaseMessaging1 = (FirebaseMessaging) this.third;
                com.google.firebase.messaging.n_2 metadataStore1 = (com.google.firebase.messaging.n_2) this.fourth;
                com.google.firebase.messaging.m productTag1 = (com.google.firebase.messaging.m) this.fifth;

                // 复用弱引用缓存的实例，缺失时新建并缓存
                u_2 fidStore;
                // Locking on the u_2 class keeps two callers from both creating an instance when
                // the cache is empty.
                synchronized (u_2.class) {
                    Reference<u_2> ref = u_2.c;
                    // The cached instance is reused while something else still holds it strongly;
                    // once it has been garbage-collected, get() yields null and a new one is
                    // built.
                    fidStore = (ref != null) ? ref.get() : null;
                    if (fidStore == null) {
                        // The preferences are opened under a fixed name with mode 0, the private
                        // mode.
                        SharedPreferences rpc1 = context1.getSharedPreferences("com.google.android.gms.appid", 0);
                        fidStore = new u_2(rpc1, executor1);
                        synchronized (fidStore) {
                            // Field a is set while holding the new instance's own lock.
                            fidStore.a = l4.a(rpc1, executor1);
                        }
                        // Only a newly built instance is cached. Later calls reuse it with the
                        // preferences and executor it was built with, even if they pass a
                        // different executor.
                        u_2.c = new WeakReference(fidStore);
                    }
                }

                // The v_2 receives this call's executor, which may differ from the one held by the
                // shared u_2.
                result = new v_2(firebaseMessaging1, metadataStore1, fidStore, productTag1, context1, executor1);
        }

        return result;
    }
}
