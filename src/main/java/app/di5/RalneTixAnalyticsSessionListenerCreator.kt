package app.di5

import com.sky.core.player.sdk.addon.ralneTix.analytics.RalneTixAnalyticsSession
import com.sky.core.player.sdk.addon.ralneTix.analytics.RalneTixAnalyticsSessionListenerArgs
import com.sky.core.player.sdk.addon.ralneTix.analytics.RalneTixAnalyticsSessionListenerImpl
import java.lang.ref.WeakReference
import org.kodein.di.bindings.BindingDI
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.TypeReference
import org.kodein.type.typeToken

/**
 * Factory body for the analytics session listener, keyed by
 * RalneTixAnalyticsSessionListenerArgs.
 */
internal object RalneTixAnalyticsSessionListenerCreator : (BindingDI<Any>, RalneTixAnalyticsSessionListenerArgs) -> RalneTixAnalyticsSessionListenerImpl {
    /**
     * WeakReference::class.java cannot name its type argument, so it is cast to the generic class
     * the token expects.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(aware: BindingDI<Any>, args: RalneTixAnalyticsSessionListenerArgs): RalneTixAnalyticsSessionListenerImpl {
        // The session is optional: InstanceOrNull gives null when no
        // WeakReference<RalneTixAnalyticsSession> is bound, and the listener is still built.
        // The callback delegate is held weakly, so the listener does not keep it alive.
        return RalneTixAnalyticsSessionListenerImpl(
            aware.directDI.InstanceOrNull(GenericJVMTypeTokenDelegate(typeToken(RalneTixModuleInstanceOrNullDefault1().superType) as JVMTypeToken<WeakReference<RalneTixAnalyticsSession>>, WeakReference::class.java as Class<in WeakReference<RalneTixAnalyticsSession>>), null),
            WeakReference(args.addonCallbackDelegate)
        )
    }

    // Capture the generic type used to build the DI type token
    private class RalneTixModuleInstanceOrNullDefault1 : TypeReference<WeakReference<RalneTixAnalyticsSession>>()
}
