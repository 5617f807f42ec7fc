/*
 * Groups the session item and options with an engine item listener, an addon manager delegate and
 * a Kodein DI container; every field is required and non-null.
 */
package com.sky.core.player.sdk.data

import com.sky.core.player.addon.common.AddonManagerDelegate
import com.sky.core.player.sdk.playerEngine.playerBase.PlayerEngineItemListener

import org.kodein.di.DI

data class TimelineArgs(
    val sessionItem: SessionItem,
    val sessionOptions: SessionOptions,
    val playerEngineItemListener: PlayerEngineItemListener,
    val addonManagerDelegate: AddonManagerDelegate,
    val sessionInjector: DI,
)
