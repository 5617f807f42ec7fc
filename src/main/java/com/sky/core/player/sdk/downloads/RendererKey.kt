/*
 * A Parcelable key made of four indices; because it is a data class, equality and hashing use all
 * four.
 */
package com.sky.core.player.sdk.downloads

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class RendererKey(
    val periodIndex: Int,
    val rendererIndex: Int,
    val groupIndex: Int,
    val trackIndex: Int,
) : Parcelable
