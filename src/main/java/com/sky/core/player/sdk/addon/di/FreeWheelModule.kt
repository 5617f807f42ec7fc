/*
 * Builds a Kodein DI module registered as "FreewheelModule", whose bindings come from
 * FreewheelModuleInit.instance.
 */
package com.sky.core.player.sdk.addon.di

import app.di5.FreewheelModuleInit
import com.sky.core.player.sdk.common.di.Module
import org.kodein.di.DI

public class FreeWheelModule : Module {

    override fun module(): DI.Module = DI.Module(
        name = "FreewheelModule", init = FreewheelModuleInit.instance
    )
}
