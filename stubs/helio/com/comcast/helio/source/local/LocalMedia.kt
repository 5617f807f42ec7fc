// Stand-in for the maker's player library (com.comcast.helio), written from its callers in this tree.
package com.comcast.helio.source.local

import androidx.media3.common.StreamKey
import androidx.media3.datasource.cache.CacheDataSource
import com.comcast.helio.player.media.TypedMedia

/** A stream read from a cache (downloaded or prefetched), limited to the given stream keys. */
abstract class LocalMedia(
    cache: CacheDataSource.Factory,
    streamKeys: List<StreamKey>,
    url: String,
    mimeType: String,
) : TypedMedia(url, mimeType, cache, streamKeys)
