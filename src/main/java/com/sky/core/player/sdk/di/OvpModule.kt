package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.common.di.Module

import org.kodein.di.DI

/**
 * The OVP related bindings module.
 */
class OvpModule: Module {
    /**
     * Bindings come from OvpServiceBinding; the name labels this module within the container.
     */
    override fun module(): DI.Module = DI.Module(name = "OVPModule", init = OvpServiceBinding)
}
