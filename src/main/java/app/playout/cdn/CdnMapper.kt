/*
 * Returns the given Cdn unchanged and ignores the integer argument.
 */
package app.playout.cdn

import com.sky.core.player.addon.common.playout.CommonPlayoutResponseData.Cdn

class CdnMapper : (Int, Cdn) -> Cdn by ({ _, cdn -> cdn }) {
    companion object {
        val instance = CdnMapper()
    }
}
