// Stand-in for the maker's player library (com.comcast.helio), written from its callers in this tree.
package com.comcast.helio.player.media

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.common.StreamKey
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.MediaSource

/** What a media needs to build its Media3 source: where to read from and the DRM sessions. */
class MediaSourceDependencies(
    val context: Context,
    val dataSourceFactory: DataSource.Factory,
    val drmSessionManagerProvider: DrmSessionManagerProvider?,
)

/** Something the player can play, from [url]; it builds its Media3 source. */
abstract class Media(val url: String) {
    abstract fun buildMediaSource(dependencies: MediaSourceDependencies): MediaSource
}

/**
 * A stream of the given MIME type (null: taken from the address), read through the dependencies'
 * data source, or through [dataSourceFactory] when it is given (a cache), limited to [streamKeys].
 */
open class TypedMedia(
    url: String,
    private val mimeType: String?,
    private val dataSourceFactory: DataSource.Factory? = null,
    private val streamKeys: List<StreamKey> = emptyList(),
) : Media(url) {
    override fun buildMediaSource(dependencies: MediaSourceDependencies): MediaSource =
        DefaultMediaSourceFactory(dataSourceFactory ?: dependencies.dataSourceFactory).apply {
            dependencies.drmSessionManagerProvider?.let { setDrmSessionManagerProvider(it) }
        }.createMediaSource(
            MediaItem.Builder().setUri(url).setMimeType(mimeType).setStreamKeys(streamKeys).build()
        )
}
