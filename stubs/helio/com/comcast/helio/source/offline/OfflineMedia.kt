// Stand-in for the maker's player library (com.comcast.helio), written from its callers in this tree.
package com.comcast.helio.source.offline

import com.comcast.helio.player.media.Media
import com.comcast.helio.player.media.MediaSourceDependencies
import com.comcast.helio.source.local.LocalMedia

/** A downloaded stream: played from its local media. */
class OfflineMedia(private val localMedia: LocalMedia) : Media(localMedia.url) {
    override fun buildMediaSource(dependencies: MediaSourceDependencies) = localMedia.buildMediaSource(dependencies)
}
