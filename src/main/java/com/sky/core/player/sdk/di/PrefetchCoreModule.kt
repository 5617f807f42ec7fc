/*
 * Registers the prefetch core bindings, supplied by PrefetchCoreBindings, as a named Kodein DI
 * module.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.common.di.Module
import org.kodein.di.DI

internal class PrefetchCoreModule : Module {
    override fun module(): DI.Module = DI.Module(
        name = "PrefetchCoreModule",
        init = PrefetchCoreBindings
    )
}
