package com.sky.core.player.sdk.addon

import com.sky.core.player.addon.common.Addon

/**
 * An addon that takes the ad breaks fetched for the playback start; while one is in the session,
 * the manager dispatches each ready ad response to the addons as playback-start breaks.
 */
interface DynamicPlaybackStartAddon : Addon
