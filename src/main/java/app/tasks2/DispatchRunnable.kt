/*
 * Builds a Runnable for one of eighteen cases chosen by switchCase. Most cases cast the target and
 * forward to a static helper on its type, while cases 7 and 12 carry their logic inline. Any
 * switchCase outside 0 to 16 falls through to refreshing an AirshipChannel registration.
 */
package app.tasks2

import androidx.activity.FullyDrawnReporter
import androidx.activity.i
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.AndroidComposeViewAccessibilityDelegateCompat
import androidx.core.graphics.TypefaceCompatUtil
import androidx.core.os.TraceCompat
import androidx.emoji2.text.MetadataRepo
import androidx.emoji2.text.u_2
import androidx.lifecycle.ProcessLifecycleOwner
import com.adobe.marketing.mobile.internal.eventhub.EventHub
import com.adobe.marketing.mobile.internal.eventhub.ExtensionContainer
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.perf.transport.TransportManager
import com.urbanairship.automation.AutomationEngine
import com.urbanairship.channel.AirshipChannel
import com.urbanairship.job.JobDispatcher
import io.opentelemetry.instrumentation.api.internal.SupportabilityMetrics

/**
 * The when runs once, when the Runnable is built. The target cast inside each lambda happens only
 * when the Runnable runs.
 */
fun DispatchRunnable(switchCase: Int, target: Any?): Runnable {
    return when (switchCase) {
        0 -> Runnable { EventHub.k(target as EventHub) }
        1 -> Runnable { EventHub.d(target as Runnable) }
        2 -> Runnable { EventHub.q(target as Function1<*, *>) }
        3 -> Runnable { ExtensionContainer.b(target as ExtensionContainer) }
        4 -> Runnable { (target as SupportabilityMetrics).report() }
        5 -> Runnable { FirebaseInstallations.d(target as FirebaseInstallations) }
        6 -> Runnable { TransportManager.a(target as TransportManager) }
        // Runs the runnable pending in owner.b, then clears it, so running this Runnable a second
        // time does nothing. If run() throws, b is left set.
        7 -> Runnable {
            val owner = target as i
            val pending = owner.b
            if (pending != null) {
                pending.run()
                owner.b = null
            }
        }
        8 -> Runnable { FullyDrawnReporter.a(target as FullyDrawnReporter) }
        9 -> Runnable { AndroidComposeView.d(target as AndroidComposeView) }
        10 -> Runnable { (target as Function0<*>).invoke() }
        11 -> Runnable {
            AndroidComposeViewAccessibilityDelegateCompat.b(target as AndroidComposeViewAccessibilityDelegateCompat)
        }
        12 -> Runnable {
            val loader = target as u_2
            synchronized(loader.d) {
                // Nothing to do once the load callback has been released
                if (loader.i == null) return@Runnable
            }
            // The fetch result comes from c() without holding the d lock.
            try {
                val info = loader.c()
                val resultCode = info.resultCode
                // A result code of 2 with a retry policy whose retryDelay is 0 or more hands
                // info.uri and the delay to d() and returns without any callback or a(). With no
                // policy, or a negative delay such as -1, execution falls through and the throw
                // below reports "fetchFonts result is not OK. (2)" through onFailed.
                if (resultCode == 2) {
                    synchronized(loader.d) {
                        val retryPolicy = loader.h
                        if (retryPolicy != null) {
                            val retryDelay = retryPolicy.retryDelay
                            if (retryDelay >= 0L) {
                                loader.d(info.uri, retryDelay)
                                return@Runnable
                            }
                        }
                    }
                }
                // Any nonzero code that was not retried becomes an exception, which the catch
                // below turns into onFailed.
                if (resultCode != 0) {
                    throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                }
                // The trace section is closed in finally, so it ends even when buildTypeface or
                // mmap throws. A null typeface or a null buffer both raise "Unable to open file."
                val repo: MetadataRepo = try {
                    TraceCompat.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                    val typeface = loader.c.buildTypeface(loader.a, info)
                    val buffer = TypefaceCompatUtil.mmap(loader.a, null, info.uri)
                    if (buffer == null || typeface == null) {
                        throw RuntimeException("Unable to open file.")
                    }
                    MetadataRepo.create(typeface, buffer)
                } finally {
                    TraceCompat.endSection()
                }
                // The callback is read again under the same lock as the initial check, and through
                // ?. in case it has been released since. a() runs after the callback on both the
                // success and the failure path.
                synchronized(loader.d) {
                    loader.i?.onLoaded(repo)
                }
                loader.a()
            } catch (e: Throwable) {
                synchronized(loader.d) {
                    loader.i?.onFailed(e)
                }
                loader.a()
            }
        }
        13 -> Runnable { ProcessLifecycleOwner.a(target as ProcessLifecycleOwner) }
        14 -> Runnable { WorkInitializer.b(target as WorkInitializer) }
        15 -> Runnable { AutomationEngine.b(target as AutomationEngine) }
        16 -> Runnable { JobDispatcher.a(target as JobDispatcher) }
        else -> Runnable { (target as AirshipChannel).updateRegistration() }
    }
}
