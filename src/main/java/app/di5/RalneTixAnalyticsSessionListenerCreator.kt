package app.di5

import com.sky.core.player.addon.common.AddonManagerDelegate
import com.sky.core.player.sdk.addon.ralneTix.analytics.RalneTixAnalyticsSessionListenerArgs
import com.sky.core.player.sdk.addon.ralneTix.analytics.RalneTixAnalyticsSessionListenerImpl
import java.lang.ref.WeakReference
import org.kodein.type.generic
import org.kodein.di.bindings.BindingDI

/**
 * Factory body for the analytics session listener, keyed by
 * RalneTixAnalyticsSessionListenerArgs.
 */
internal object RalneTixAnalyticsSessionListenerCreator : (BindingDI<Any>, RalneTixAnalyticsSessionListenerArgs) -> RalneTixAnalyticsSessionListenerImpl {
    override operator fun invoke(aware: BindingDI<Any>, args: RalneTixAnalyticsSessionListenerArgs): RalneTixAnalyticsSessionListenerImpl {
        // The notification delegate is optional: InstanceOrNull gives null when no
        // WeakReference<out AddonManagerDelegate> is bound, and the listener is still built.
        // The callback delegate is held weakly, so the listener does not keep it alive.
        return RalneTixAnalyticsSessionListenerImpl(
            aware.directDI.InstanceOrNull(generic<WeakReference<out AddonManagerDelegate>>(), null),
            WeakReference(args.addonCallbackDelegate)
        )
    }
}
