/*
 * Resolves the VideoPlayerView for a binding by returning the view held in the player scope
 * context.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.ui.VideoPlayerView
import org.kodein.di.bindings.NoArgBindingDI

internal class VideoPlayerViewProvider(private val scopeContext: PlayerScopeContext) : (NoArgBindingDI<*>) ->
VideoPlayerView {
    override fun invoke(binding: NoArgBindingDI<*>): VideoPlayerView {
        return scopeContext.videoPlayerView
    }
}
