package app.di5

import com.sky.core.player.addon.common.AddonManagerDelegate
import com.sky.core.player.sdk.addon.eventBoundary.EventBoundaryAddon
import com.sky.core.player.sdk.addon.eventBoundary.EventBoundaryConfiguration
import com.sky.core.player.sdk.addon.eventBoundary.EventBoundaryDetectorImpl
import com.sky.core.player.sdk.addon.eventBoundary.EventBoundaryParser
import com.sky.core.player.sdk.addon.eventBoundary.EventBoundaryTTMLParser
import java.lang.ref.WeakReference
import org.kodein.di.bindings.BindingDI
import org.kodein.type.generic

internal object EventBoundaryAddonFactory {
    /**
     * Builds a new addon and detector for each configuration. An unbound delegate reference passes
     * through as null, but both parsers must be bound or the lookup throws. Enforcement and repeat
     * period come from the configuration.
     */
    inline val instance: (BindingDI<*>, EventBoundaryConfiguration) -> EventBoundaryAddon
        get() = { di, configuration ->
            EventBoundaryAddon(
                configuration,
                di.directDI.InstanceOrNull(generic<WeakReference<out AddonManagerDelegate>>(), null),
                EventBoundaryDetectorImpl(
                    di.di,
                    di.directDI.Instance(generic<EventBoundaryTTMLParser>(), null),
                    di.directDI.Instance(generic<EventBoundaryParser>(), null),
                    configuration.enableEventBoundaryEnforcement,
                    configuration.eventBoundaryMaxRepeatPeriod
                )
            )
        }
}
