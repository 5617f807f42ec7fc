/*
 * Builds a PrecursorAddonManagerDelegate from the injector tagged "CORE_INJECTOR" and ignores the
 * factory argument.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.prefetch.PrecursorAddonManagerDelegate
import org.kodein.di.DIAware
import org.kodein.di.bindings.BindingDI
import org.kodein.di.instance

/**
 * Internal, so only this module can bind it.
 */
@Suppress("PreferSuspendOverLambda")
internal val PrecursorAddonManagerFactory: BindingDI<*>.(Any) -> PrecursorAddonManagerDelegate = {
    PrecursorAddonManagerDelegate(
        instance<DIAware>("CORE_INJECTOR"),
    )
}
