/*
 * Wraps RalneTixBindings in a Kodein DI module named "RalneTixModule", returned by the SDK's
 * Module interface.
 */
package com.sky.core.player.sdk.addon.di

import app.di5.RalneTixBindings
import com.sky.core.player.sdk.common.di.Module
import org.kodein.di.DI

public class RalneTixModule : Module {

    /**
     * Each call constructs a new DI.Module rather than reusing one.
     */
    override fun module(): DI.Module =
        DI.Module(
            name = "RalneTixModule",
            init = RalneTixBindings
        )
}
