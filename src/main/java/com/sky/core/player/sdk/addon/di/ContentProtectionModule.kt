/*
 * Declares a named Kodein module that binds the external display wrapper.
 */
package com.sky.core.player.sdk.addon.di

import com.sky.core.player.sdk.addon.externalDisplay.ExternalDisplayWrapper
import com.sky.core.player.sdk.addon.externalDisplay.ExternalDisplayWrapperImpl
import com.sky.core.player.sdk.common.di.Module
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.provider

internal class ContentProtectionModule(): Module {
    override fun module() =
        DI.Module(name = "ContentProtectionModule") {
            // A provider binding, so each lookup builds a new wrapper. It is handed the `di` of
            // the container it is resolved from, so it can look up its own dependencies there.
            bind<ExternalDisplayWrapper>() with provider { ExternalDisplayWrapperImpl(di) }
        }
}
