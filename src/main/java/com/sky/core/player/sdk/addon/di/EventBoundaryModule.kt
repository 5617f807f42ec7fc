/*
 * Exposes a Kodein DI module named "EventBoundaryModule" through the SDK's Module interface,
 * taking its bindings from EventBoundaryModuleInit.instance.
 */
package com.sky.core.player.sdk.addon.di

import app.di5.EventBoundaryModuleInit
import com.sky.core.player.sdk.common.di.Module
import org.kodein.di.DI

public class EventBoundaryModule : Module {

    override fun module(): DI.Module =
        DI.Module(
            name = "EventBoundaryModule",
            init = EventBoundaryModuleInit.instance
        )
}
