/*
 * Wraps PlayerEngineBindings in a Kodein module named PlayerEngineModule.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.common.di.Module

import org.kodein.di.DI

/**
 * Binds related bindings to the DI container.
 */
class PlayerEngineModule : Module {
    /**
     * Each call builds a new DI.Module, and its name identifies it once imported.
     */
    override fun module(): DI.Module = DI.Module(name = "PlayerEngineModule", init = PlayerEngineBindings)

    companion object {
        private const val INITIAL_SEEK_QUEUE_SIZE = 4
    }
}
