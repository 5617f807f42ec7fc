/*
 * Kodein factory creator that builds a new VideoDebugEventProviderImpl for each PlayerBuilder it
 * is given.
 */
package com.sky.core.player.sdk.di

import com.comcast.helio.api.PlayerBuilder
import com.sky.core.player.sdk.debug.VideoDebugEventProviderImpl
import org.kodein.di.bindings.BindingDI

/**
 * Creates a new [VideoDebugEventProviderImpl] for the given [PlayerBuilder].
 */
internal class VideoDebugEventProviderFactory : Function2<BindingDI<*>, PlayerBuilder, VideoDebugEventProviderImpl> {
    /**
     * The DI context is unused, so the provider depends only on the builder argument.
     */
    override fun invoke(
        di: BindingDI<*>,
        builder: PlayerBuilder,
    ): VideoDebugEventProviderImpl =
        VideoDebugEventProviderImpl(
            builder,
        )

    /**
     * One shared stateless instance, exposed to Java as a static field through JvmField.
     */
    companion object {
        /**
         * Shared instance of this factory.
         */
        @JvmField
        val instance = VideoDebugEventProviderFactory()
    }
}
