/*
 * Passes the Cdn through as is, and the integer argument plays no part.
 */
package app.playout.cdn

import com.sky.core.player.addon.common.playout.CommonPlayoutResponseData.Cdn

class CdnSelector : (Int, Cdn) -> Cdn by ({ _, cdn -> cdn }) {
    companion object {
        val instance = CdnSelector()
    }
}
