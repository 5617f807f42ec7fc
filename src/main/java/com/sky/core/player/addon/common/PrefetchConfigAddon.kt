/*
 * Contract for addons that are told when the prefetch stage changes.
 */
package com.sky.core.player.addon.common

import com.sky.core.player.addon.common.session.PrefetchStage

interface PrefetchConfigAddon {
    fun updatePrefetchStage(prefetchStage: PrefetchStage)
}
