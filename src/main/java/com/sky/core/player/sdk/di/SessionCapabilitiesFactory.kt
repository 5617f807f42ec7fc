/*
 * Factory creator that joins data for one session with capabilities for the whole player.
 * Configuration, session options and session item come from SessionCapabilitiesArgs, while
 * playerCapabilities is the Capabilities bound under the PLAYER_CAPABILITIES tag.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.sessionController.SessionCapabilities
import com.sky.core.player.sdk.sessionController.SessionCapabilitiesArgs
import com.sky.core.player.sdk.util.Capabilities
import org.kodein.di.bindings.BindingDI
import org.kodein.di.instance

internal object SessionCapabilitiesFactory {
    /**
     * Every run builds a new SessionCapabilities, even when the same args are passed again.
     */
    val instance: BindingDI<*>.(SessionCapabilitiesArgs) -> SessionCapabilities =
        { args: SessionCapabilitiesArgs ->
            SessionCapabilities(
                configuration = args.configuration,
                sessionOptions = args.sessionOptions,
                sessionItem = args.sessionItem,
                playerCapabilities = instance<Capabilities>(tag = "PLAYER_CAPABILITIES")
            )
        }
}
