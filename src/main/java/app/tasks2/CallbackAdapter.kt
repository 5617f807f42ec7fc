/*
 * Implements many single-method callback interfaces in one class, so one object can be handed to
 * any of those callers. Each override casts the captured target to the type its caller expects and
 * mostly forwards to a static helper on that type. Where one interface serves several callers,
 * switchCase picks the branch. The target must match the interface and case it is used with: a
 * mismatch is only caught as a ClassCastException when the callback fires. Only call(Any?), a(),
 * dispose(), handle() and then() read switchCase.
 */
package app.tasks2

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.compose.runtime.snapshots.ObserverHandle
import androidx.compose.runtime.snapshots.Snapshot
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.work.impl.WorkDatabase
import com.adobe.marketing.mobile.AdobeCallback
import com.adobe.marketing.mobile.Event
import com.adobe.marketing.mobile.EventHistoryResultHandler
import com.adobe.marketing.mobile.ExtensionEventListener
import com.adobe.marketing.mobile.analytics.internal.AnalyticsExtension
import com.adobe.marketing.mobile.media.internal.B_2
import com.adobe.marketing.mobile.media.internal.s
import com.adobe.marketing.mobile.services.HttpConnecting
import com.adobe.marketing.mobile.services.Log
import com.adobe.marketing.mobile.services.NetworkCallback
import com.welravel.digitalcontent.brightcoveplayer.analytics.reporting.adobe.OvpAnalytics
import com.welravel.digitalcontent.brightcoveplayer.analytics.reporting.adobe.OvpAnalyticsConsent
import com.google.android.datatransport.Transformer
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.datatransport.runtime.scheduling.persistence.l_2
import com.google.android.datatransport.runtime.scheduling.persistence.n_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.inject.Deferred
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent
import com.urbanairship.Provider
import com.urbanairship.ResultCallback
import com.urbanairship.UAirship
import com.urbanairship.automation.Cancelable
import com.urbanairship.automation.RemoteDataAccess
import com.urbanairship.job.AirshipWorker
import com.urbanairship.permission.PermissionStatus
import io.opentelemetry.internal.shaded.jctools.queues.MessagePassingQueue
import java.util.concurrent.CountDownLatch
import java.util.function.Consumer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.Util

/**
 * Shared callback implementation; [switchCase] selects the behaviour where one interface
 * serves several callers, [target] is the captured object.
 */
@Suppress("UNCHECKED_CAST")
class CallbackAdapter(val target: Any?, val switchCase: Int) :
    EventHistoryResultHandler<Any?>, ObserverHandle, SupportSQLiteOpenHelper.Factory,
    ExtensionEventListener, NetworkCallback, AdobeCallback<Any?>,
    l_2<Any?>, Deferred.DeferredHandler<Any?>, Continuation<Any?, Any?>,
    Transformer<SessionEvent, Any?>, Provider<Any?>, Cancelable, CallbackToFutureAdapter.Resolver<Any?>,
    ResultCallback<Any?>, MessagePassingQueue.Consumer<Any?>, EventListener.Factory {

    /**
     * Case 0 receives the Boolean outcome of an event-history insert. The target is a
     * Ref.ObjectRef whose element is read only at call time, so the Event logged is whatever the
     * ref holds then. Only a false outcome produces a log line. Every other case hands the value
     * to OvpAnalytics.a with the target as consent.
     */
    override fun call(o: Any?) {
        when (switchCase) {
            0 -> {
                val success = o as Boolean
                val processedEvent = target as Ref.ObjectRef<*>
                if (!success) {
                    Log.debug(
                        "MobileCore",
                        "EventHub",
                        "Failed to insert Event(${(processedEvent.element as Event).uniqueIdentifier}) into EventHistory database"
                    )
                }
            }
            else -> OvpAnalytics.a(target as OvpAnalyticsConsent, o)
        }
    }

    /**
     * Builds the open helper through WorkDatabase.Companion.a, which gets the target as Context
     * and the configuration unchanged.
     */
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        return WorkDatabase.Companion.a(target as Context, configuration)
    }

    /**
     * Every OkHttp Call gets the listener that Util.a returns for the shared target listener and
     * that call.
     */
    override fun create(call: Call): EventListener {
        return Util.a(target as EventListener, call)
    }

    /**
     * The status update and the reset of d and e all happen while holding the target's g monitor.
     * f() is called after that monitor is released, and only when the report succeeded.
     */
    override fun call(connecting: HttpConnecting?) {
        val service = target as s
        val reported = synchronized(service.g) {
            val success: Boolean
            if (connecting == null) {
                Log.debug(
                    "Media",
                    "MediaOfflineService",
                    "reportCompletedSessions - Failed to report session %s because the connection is null (network is offline).",
                    service.e
                )
                // A null connection counts as a failure and records no B_2 state, but d and e are
                // still reset below.
                success = false
            } else {
                // The response code is read before close(), so the connection's last use comes
                // before it is released.
                val responseCode = connecting.responseCode
                connecting.close()
                Log.debug(
                    "Media",
                    "MediaOfflineService",
                    "reportCompletedSessions - Http request completed for session %s with status code %s.",
                    service.e,
                    responseCode
                )
                // The success range is 200 to 299 inclusive: 204 records Reported, while 199 or
                // 300 records Failed.
                success = responseCode >= 200 && responseCode < 300
                val state = if (success) B_2.Reported else B_2.Failed
                service.c.n(service.e, state)
                // Persisted pings for the session are cleared only when c.m returns true after the
                // new state has been recorded.
                if (service.c.m(service.e)) {
                    Log.trace(
                        "Media",
                        "MediaOfflineService",
                        "reportCompletedSessions - Clearing persisted pings for session %s.",
                        service.e
                    )
                    service.b_3.f(service.e)
                }
            }
            // This runs for both the null and the non-null connection.
            service.d = false
            service.e = null
            success
        }
        // A null connection or a non-2xx code never reaches f().
        if (reported) {
            service.f()
        }
    }

    /**
     * Case 7 passes the target as an SQLiteDatabase to SQLiteEventStore.r. Every other case
     * returns the target's writableDatabase.
     */
    override fun a(): Any? {
        return when (switchCase) {
            7 -> SQLiteEventStore.r(target as SQLiteDatabase)
            else -> (target as n_2).writableDatabase
        }
    }

    /**
     * Forwards the value unchanged to the wrapped java.util.function.Consumer.
     */
    override fun accept(o: Any?) {
        (target as Consumer<Any?>).accept(o)
    }

    override fun apply(o: SessionEvent): Any? {
        return EventGDTLogger.a(target as EventGDTLogger, o)
    }

    /**
     * CallbackToFutureAdapter uses the returned object only as a debug label for the future it
     * creates.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return AirshipWorker.a(target as AirshipWorker, completer)
    }

    /**
     * Cancelling hands the target Job to RemoteDataAccess.a.
     */
    override fun cancel() {
        RemoteDataAccess.a(target as Job)
    }

    /**
     * Case 1 expects a two-argument observer that takes the changed set and the snapshot. Every
     * other case expects a one-argument observer. Each goes to its matching Snapshot.Companion
     * helper.
     */
    override fun dispose() {
        when (switchCase) {
            1 -> Snapshot.Companion.b(target as Function2<Set<Any>, Snapshot, Unit>)
            else -> Snapshot.Companion.a(target as Function1<Any, Unit>)
        }
    }

    override fun get(): Any? {
        return UAirship.a(target as UAirship)
    }

    /**
     * Runs once the deferred Firebase provider becomes available. Case 9 hands it to the
     * native-component proxy, and other cases hand it, along with the target listener, to
     * RemoteConfigDeferredProxy.a.
     */
    override fun handle(provider: com.google.firebase.inject.Provider<Any?>) {
        when (switchCase) {
            9 -> CrashlyticsNativeComponentDeferredProxy.b(target as CrashlyticsNativeComponentDeferredProxy, provider)
            else -> RemoteConfigDeferredProxy.a(target as CrashlyticsRemoteConfigListener, provider)
        }
    }

    override fun hear(event: Event) {
        AnalyticsExtension.a(target as AnalyticsExtension, event)
    }

    /**
     * A null result passes the cast as a null PermissionStatus. A non-null value of another type
     * throws.
     */
    override fun onResult(o: Any?) {
        (target as androidx.core.util.Consumer<PermissionStatus?>).accept(o as PermissionStatus?)
    }

    /**
     * Case 11 pairs the task with a CountDownLatch and other cases with a TaskCompletionSource.
     * The helper's return value becomes the continuation's result.
     */
    override fun then(task: Task<Any?>): Any? {
        return when (switchCase) {
            11 -> Utils.b(target as CountDownLatch, task)
            else -> Utils.a(target as TaskCompletionSource<Any?>, task)
        }
    }
}
