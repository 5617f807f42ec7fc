package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.data.Configuration
import com.sky.core.player.sdk.data.PlayerEngineArgs
import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineImpl
import org.kodein.di.bindings.BindingDI
import org.kodein.di.instance

/**
 * Creates [PlayerEngineImpl] per call from [PlayerEngineArgs].
 *
 * Resolves the [Configuration] from the injector and passes the binding's DI to the engine.
 */
internal class PlayerEngineFactory : Function2<BindingDI<*>, PlayerEngineArgs, PlayerEngineImpl> {

    /**
     * Configuration is resolved on each call rather than held by the factory. di.di gives the
     * engine the container itself, not the binding context.
     */
    override fun invoke(di: BindingDI<*>, args: PlayerEngineArgs): PlayerEngineImpl =
        PlayerEngineImpl(
            args.videoPlayerView,
            di.instance<Configuration>(),
            args.capabilities,
            di.di,
        )

    companion object {
        /**
         * Shared instance of this factory.
         */
        @JvmField
        val instance = PlayerEngineFactory()
    }
}
