/*
 * Binding creator with no argument that looks up Configuration in the container and returns the
 * Proposition held in its client information.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.data.Configuration
import com.sky.core.player.sdk.data.Proposition
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

internal object ClientPropositionProvider {
    val instance: NoArgBindingDI<*>.() -> Proposition = {
        val clientInfo: Configuration = instance<Configuration>()
        clientInfo.clientInformation.proposition
    }
}
