/*
 * Packs a receiver, one argument and an integer kind into a Runnable; when run, it switches on
 * kind, casts target and arg to the types that branch expects, and passes them to one call. Kinds
 * 0 through 28 each have their own branch, and every other value, negative ones included, falls to
 * the last branch. The casts only happen inside run, so a wrong mix of kind, target and arg is not
 * caught at construction and fails with a cast error when the task runs. Nullable casts let null
 * through to the callee, while the non-null casts in branches 4, 6, 8, 9, 10, 19, 21 and 25 throw
 * when given null.
 */
package com.google.android.exoplayer2.video

import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.webkit.WebView

import androidx.core.util.Consumer
import androidx.media3.common.util.NetworkTypeObserver

import com.comcast.helio.track.VideoTrack
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.R
import com.google.android.material.datepicker.J_2
import com.google.common.base.Supplier
import com.google.common.cache.RemovalListener
import com.google.common.cache.RemovalListeners
import com.google.common.cache.RemovalNotification
import com.google.common.collect.ImmutableCollection
import com.google.common.eventbus.SubscriberExceptionContext
import com.google.common.util.concurrent.Callables
import com.google.common.util.concurrent.U_2
import com.google.firebase.events.Event
import com.google.firebase.events.EventHandler
import com.google.firebase.messaging.ImageDownload
import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItemImpl
import com.sky.core.player.sdk.ui.VideoPlayerView
import com.sourcepoint.gdpr_cmplibrary.ConsentAction
import com.sourcepoint.gdpr_cmplibrary.ConsentLibException
import com.sourcepoint.gdpr_cmplibrary.GDPRConsentLib
import com.urbanairship.android.layout.model.MediaModel
import com.urbanairship.android.layout.view.MediaView
import com.urbanairship.automation.InAppAutomation
import com.urbanairship.meteredusage.MeteredUsageEventEntity
import com.urbanairship.util.HelperActivity

import eventbus.EventSubscriber

import io.opentelemetry.exporter.internal.otlp.logs.LowAllocationLogsRequestMarshaler
import io.opentelemetry.exporter.internal.otlp.metrics.LowAllocationMetricsRequestMarshaler
import io.opentelemetry.exporter.internal.otlp.traces.LowAllocationTraceRequestMarshaler
import io.opentelemetry.exporter.otlp.logs.OtlpGrpcLogRecordExporter
import io.opentelemetry.exporter.otlp.metrics.OtlpGrpcMetricExporter
import io.opentelemetry.exporter.otlp.trace.OtlpGrpcSpanExporter
import io.opentelemetry.sdk.common.CompletableResultCode
import io.opentelemetry.sdk.logs.export.SimpleLogRecordProcessor

import java.lang.ref.WeakReference
import java.lang.reflect.InvocationTargetException
import java.util.Date
import java.util.concurrent.Callable
import java.util.concurrent.Semaphore

import org.json.JSONObject

/**
 * kind alone picks the branch, target is the object the branch acts on or calls, and arg is its
 * single input; neither is typed, so the caller must pair them to match kind.
 */
class RunnableDispatcher(val kind: Int, val target: Any?, val arg: Any?) : Runnable {
    override fun run() {
        when (kind) {
            // Branches 0 to 2 hand the dispatcher to a static helper on EventDispatcher, along
            // with a VideoSize, a String or an Exception.
            0 -> {
                VideoRendererEventListener.EventDispatcher.f(
                    target as VideoRendererEventListener.EventDispatcher?,
                    arg as VideoSize?
                )
            }
            1 -> {
                val eventDispatcher = target as VideoRendererEventListener.EventDispatcher?
                VideoRendererEventListener.EventDispatcher.j(eventDispatcher, arg as String?)
            }
            2 -> {
                VideoRendererEventListener.EventDispatcher.b(
                    target as VideoRendererEventListener.EventDispatcher?,
                    arg as Exception?
                )
            }
            3 -> {
                SphericalGLSurfaceView.b(target as SphericalGLSurfaceView?, arg as SurfaceTexture?)
            }
            4 -> {
                // Branch 4 builds a three-line error for the layout held in the watcher's field a:
                // a fixed invalid-format line, a line quoting the rejected text, and a line with
                // an example date.
                val dateTextWatcher = target as com.google.android.material.datepicker.h_2
                val textInputLayout = dateTextWatcher.a
                val context = textInputLayout.context
                val mtrl_picker_invalid_format = context.getString(R.string.mtrl_picker_invalid_format)
                val mtrl_picker_invalid_format_use = context.getString(R.string.mtrl_picker_invalid_format_use)
                val arg = arg as String;
                // Every ' ' in the rejected text is replaced by the char with code 160 before it
                // goes into the format string, so spaces in the quoted input are never shown as
                // plain spaces.
                val format = String.format(mtrl_picker_invalid_format_use, arg.replace(' ', 160.toChar()));
                val mtrl_picker_invalid_format_example = context.getString(R.string.mtrl_picker_invalid_format_example);
                // The example is the instant from J_2.f(), formatted by the watcher's formatter c,
                // with spaces swapped in the same way as the rejected text.
                val time = Date(J_2.f().timeInMillis)
                val format2 = String.format(
                    mtrl_picker_invalid_format_example,
                    dateTextWatcher.c.format(time).replace(' ', 160.toChar())
                );
                // The three parts are joined with newlines, so the layout shows invalid-format
                // text, then the quoted input, then the example, in that order.
                textInputLayout.error = mtrl_picker_invalid_format + "\n" + format + "\n" + format2;
                // a() is called only after the error has been set on the layout.
                dateTextWatcher.a()
            }
            5 -> RemovalListeners.a(
                target as RemovalListener<*, *>?,
                arg as RemovalNotification<*, *>?
            )
            6 -> {
                val futureSetter = target as U_2
                futureSetter.c(arg as ImmutableCollection<*>?);
            }
            7 -> Callables.a(target as Supplier<*>?, arg as Runnable?)
            8 -> {
                // Only the entry's key is used, cast to an EventHandler; the entry's value is
                // ignored, and the event in arg is passed to that key's handle.
                val entry = target as Map.Entry<*, *>
                (entry.key as EventHandler<Any?>)
                    .handle(arg as Event<Any?>?)
            }
            9 -> {
                val callable = target as Callable<*>
                val resultFuture = arg as com.google.android.gms.ads.internal.util.e_2<Any?>
                // A normal result goes to e, and any thrown Exception goes to g instead, so each
                // run completes the future one way or the other; Throwables that are not
                // Exceptions are not caught and leave run.
                try {
                    val call = callable.call()
                    resultFuture.e(call)
                } catch (e2: Exception) {
                    resultFuture.g(e2)
                }
            }
            10 -> {
                val runnable = arg as Runnable
                val semaphoreExecutor = target as com.google.firebase.concurrent.i
                val semaphore: Semaphore = semaphoreExecutor.b
                // The finally block releases the permit and calls a() even when the task throws,
                // so a failing task still gives back its permit; the release comes before a().
                try {
                    runnable.run()
                } finally {
                    semaphore.release()
                    semaphoreExecutor.a()
                }
            }
            11 -> {
                val imageDownload = target as ImageDownload?
                ImageDownload.a(imageDownload, arg as TaskCompletionSource<Bitmap>?)
            }
            12 -> {
                val playerEngineItemImpl = target as PlayerEngineItemImpl?
                val videoTrack = arg as VideoTrack?
                PlayerEngineItemImpl.handleVideoTrack(playerEngineItemImpl, videoTrack)
            }
            13 -> {
                VideoPlayerView.applyParentScale(target as VideoPlayerView?, arg as Pair<Float, Float>?)
            }
            14 -> {
                val gDPRConsentLib = target as GDPRConsentLib?
                GDPRConsentLib.c(gDPRConsentLib, arg as String?)
            }
            15 -> {
                val gDPRConsentLib2 = target as GDPRConsentLib?
                GDPRConsentLib.j(gDPRConsentLib2, arg as GDPRConsentLib.OnConsentReadyCallback?)
            }
            16 -> {
                val gDPRConsentLib3 = target as GDPRConsentLib?
                GDPRConsentLib.e(gDPRConsentLib3, arg as ConsentAction?)
            }
            17 -> {
                val gDPRConsentLib4 = target as GDPRConsentLib?
                GDPRConsentLib.i(gDPRConsentLib4, arg as ConsentLibException?)
            }
            18 -> {
                val gDPRConsentLib5 = target as GDPRConsentLib?
                GDPRConsentLib.f(gDPRConsentLib5, arg as JSONObject?)
            }
            19 -> {
                val consentActivityHandler = target as com.sourcepoint.gdpr_cmplibrary.h_2
                // The arg string goes to the onNoIntentActivitiesFound callback reached through
                // the handler's field a.
                consentActivityHandler.a.onNoIntentActivitiesFound.run(arg as String?)
            }
            20 -> {
                val weakReference = target as WeakReference<WebView>?
                val mediaModel = arg as MediaModel?
                MediaView.a(weakReference, mediaModel)
            }
            21 -> {
                val webViewWeakReference = target as WeakReference<WebView>
                val retryListener = arg as com.urbanairship.android.layout.view.d_2
                // The WebView is held weakly and may already have been collected; in that case
                // get() returns null and onRetry is not called.
                val view = webViewWeakReference.get()
                if (view != null) {
                    retryListener.onRetry(view)
                }
            }
            22 -> {
                val inAppAutomation = target as InAppAutomation?
                InAppAutomation.j(inAppAutomation, arg as MeteredUsageEventEntity?)
            }
            23 -> {
                val consumer = target as Consumer<IntArray>?
                HelperActivity.l(consumer, arg as IntArray?)
            }
            24 -> {
                val networkTypeObserver = target as NetworkTypeObserver?
                NetworkTypeObserver.a(networkTypeObserver, arg as NetworkTypeObserver.Listener?)
            }
            25 -> {
                val obj = arg
                val eventSubscriber = target as EventSubscriber
                // Only InvocationTargetException is caught: its cause, with a context of bus,
                // event, subscriber target and method, goes to the bus's
                // handleSubscriberException, and any other exception escapes run.
                try {
                    eventSubscriber.dispatch(obj)
                } catch (e3: InvocationTargetException) {
                    val throwable = e3.cause
                    val bus = eventSubscriber.bus
                    bus.handleSubscriberException(
                        throwable,
                        SubscriberExceptionContext(bus, obj, eventSubscriber.target, eventSubscriber.method)
                    )
                }
            }
            26 -> {
                val otlpGrpcExporter = target as OtlpGrpcLogRecordExporter?
                OtlpGrpcLogRecordExporter.a(otlpGrpcExporter, arg as LowAllocationLogsRequestMarshaler?)
            }
            27 -> {
                val otlpGrpcMetricExporter = target as OtlpGrpcMetricExporter?
                OtlpGrpcMetricExporter.h(otlpGrpcMetricExporter, arg as LowAllocationMetricsRequestMarshaler?)
            }
            28 -> {
                val otlpGrpcSpanExporter = target as OtlpGrpcSpanExporter?
                OtlpGrpcSpanExporter.a(otlpGrpcSpanExporter, arg as LowAllocationTraceRequestMarshaler?)
            }
            else -> {
                // Reached for kind 29 and above and for any negative kind, so a mistyped kind ends
                // up here and fails on the cast rather than being skipped.
                val simpleLogRecordProcessor = target as SimpleLogRecordProcessor?
                SimpleLogRecordProcessor.b(simpleLogRecordProcessor, arg as CompletableResultCode?)
            }
        }
    }
}
