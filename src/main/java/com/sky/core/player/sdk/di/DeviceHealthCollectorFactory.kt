/*
 * Kodein factory creator that builds a new DeviceHealthCollector per call from the per-call args
 * and the container the binding belongs to.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.debug.DeviceHealthCollector
import com.sky.core.player.sdk.debug.DeviceHealthCollectorArgs
import org.kodein.di.bindings.BindingDI

/**
 * Creates [DeviceHealthCollector] from [DeviceHealthCollectorArgs] and the binding's DI.
 */
class DeviceHealthCollectorFactory : Function2<BindingDI<*>, DeviceHealthCollectorArgs, DeviceHealthCollector> {
    /**
     * Takes the event provider and data collectors from args and passes base.di, the binding's
     * container, as the third argument.
     */
    override fun invoke(base: BindingDI<*>, args: DeviceHealthCollectorArgs): DeviceHealthCollector =
        DeviceHealthCollector(
            args.videoDebugEventProvider,
            args.dataCollectors,
            base.di,
        )

    /**
     * Holds one stateless shared instance, exposed to Java as a static field through JvmField.
     */
    companion object {
        /**
         * Shared instance of this factory.
         */
        @JvmField
        val instance = DeviceHealthCollectorFactory()
    }
}
