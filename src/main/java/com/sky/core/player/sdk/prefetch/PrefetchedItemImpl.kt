package com.sky.core.player.sdk.prefetch

import androidx.media3.common.StreamKey

/**
 * data class representing a prefetched item.
 *
 * @property contentUrl The URL of the content to be prefetched.
 * @property streamKeys A list of stream keys associated with the content.
 */
public data class PrefetchedItemImpl(
    override val contentUrl: String,
    val streamKeys: List<StreamKey>,
) : PrefetchedItem
