/*
 * Wraps the bindings from the init block of BookmarkModuleBindings.instance in a Kodein module
 * named BookmarkModule.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.common.di.Module
import org.kodein.di.DI

internal class BookmarkModule : Module {
    override fun module() = DI.Module(
        name = "BookmarkModule",
        init = BookmarkModuleBindings.instance.init,
    )
}
