// Stand-in for the maker's player library (com.comcast.helio), written from its callers in this tree.
package com.comcast.helio.source.dash

import androidx.media3.common.MimeTypes
import androidx.media3.common.StreamKey
import androidx.media3.datasource.cache.CacheDataSource
import com.comcast.helio.player.media.TypedMedia
import com.comcast.helio.source.local.LocalMedia

/** A stream played from its address. */
class DashUrlMedia(url: String) : TypedMedia(url, MimeTypes.APPLICATION_MPD)

/** A stream read from a cache. */
class DashLocalMedia(cache: CacheDataSource.Factory, streamKeys: List<StreamKey>, url: String) :
    LocalMedia(cache, streamKeys, url, MimeTypes.APPLICATION_MPD)
