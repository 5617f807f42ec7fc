package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.common.di.Module
import org.kodein.di.DI

/**
 * Named Kodein module whose bindings all come from AndroidCoreBindings.
 */
internal class AndroidCoreModule : Module {
    override fun module() = DI.Module(
        name = "AndroidCoreModule",
        init = AndroidCoreBindings.init,
    )
}
