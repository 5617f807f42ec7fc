/*
 * Pairs the player view with its Activity for scope providers.
 */
package com.sky.core.player.sdk.di

import android.app.Activity
import com.sky.core.player.sdk.ui.VideoPlayerView

internal data class PlayerScopeContext(val videoPlayerView: VideoPlayerView, val activity: Activity)
