/*
 * Supplies a Kodein DI module named "PlatformAndroidModule" whose bindings come from
 * NetworkApiBindings.
 */
package com.sky.core.player.sdk.addon.di

import app.di5.NetworkApiBindings
import com.sky.core.player.sdk.common.di.Module
import org.kodein.di.DI

public class PlatformAddonModule : Module {

    override fun module(): DI.Module = DI.Module(
        name = "PlatformAndroidModule", init = NetworkApiBindings
    )

    /**
     * Two string constants whose values equal their own names, reachable without creating a
     * PlatformAddonModule.
     */
    companion object {
        const val TIMED_METADATA = "TIMED_METADATA"
        const val PLAYER_STATE = "PLAYER_STATE"
    }
}
