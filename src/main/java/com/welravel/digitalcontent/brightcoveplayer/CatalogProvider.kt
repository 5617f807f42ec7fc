/*
 * Builds the Brightcove Catalog for the account in VideoParams, bound to the given event emitter.
 */
package com.welravel.digitalcontent.brightcoveplayer

import com.brightcove.player.edge.Catalog
import com.brightcove.player.event.EventEmitter
import com.welravel.digitalcontent.brightcoveplayer.datamodels.PlaybackType
import com.welravel.digitalcontent.brightcoveplayer.datamodels.VideoParams

open class CatalogProvider {

    /**
     * Open, so a subclass can return a different Catalog.
     */
    open fun getCatalog(emitter: EventEmitter, videoParams: VideoParams): Catalog {
        val catalogBuilder = Catalog.Builder(emitter, videoParams.accountId)
        // Token playback builds without a policy; every other playback type first sets
        // videoParams.policyId.
        return if (videoParams.playbackType == PlaybackType.PLAYBACK_WITH_TOKEN) {
            // The !! throws NullPointerException if build returns null, instead of passing null
            // on.
            catalogBuilder.build()!!
        } else {
            catalogBuilder.setPolicy(videoParams.policyId).build()!!
        }
    }
}
