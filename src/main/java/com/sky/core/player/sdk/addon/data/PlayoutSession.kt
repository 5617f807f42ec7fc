/*
 * Holds a playout's addons and their initialisation errors, starting from empty lists, plus a
 * start time taken at construction.
 */
package com.sky.core.player.sdk.addon.data

import com.sky.core.player.addon.common.Addon
import com.sky.core.player.addon.common.error.AddonInitialisationError
import java.util.Date

data class PlayoutSession(
    val addons: ArrayList<Addon> = arrayListOf(),
    val initialisationError: ArrayList<AddonInitialisationError> = arrayListOf(),
    val started: Date = Date()
)
