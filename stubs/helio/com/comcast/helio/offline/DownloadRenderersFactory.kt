// Stand-in for the maker's player library (com.comcast.helio), written from its callers in this tree.
package com.comcast.helio.offline

import androidx.media3.exoplayer.DefaultRenderersFactory
import com.sky.core.player.sdk.common.ContextWrapper

/** The renderers whose capabilities decide which tracks of a download can be played back. */
class DownloadRenderersFactory(contextWrapper: ContextWrapper) : DefaultRenderersFactory(contextWrapper.context)
