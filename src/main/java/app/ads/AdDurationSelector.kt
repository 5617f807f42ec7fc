/*
 * Returns the duration stored in the given AdData, unchanged.
 */
package app.ads

import com.sky.core.player.addon.common.ads.AdData

object AdDurationSelector {
    operator fun invoke(data: AdData) = data.duration
}
