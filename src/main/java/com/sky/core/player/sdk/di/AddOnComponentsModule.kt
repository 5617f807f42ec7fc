package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.common.di.Module
import org.kodein.di.DI

/**
 * Named Kodein module; every binding in it comes from AddOnComponentsBindings' own init block.
 */
internal class AddOnComponentsModule : Module {
    override fun module() = DI.Module(
        name = "AddOnComponentsModule",
        init = AddOnComponentsBindings.init,
    )
}
