/*
 * Kodein factory creator that builds an Android MediaCodecList of the given kind, such as regular
 * or all codecs.
 */
package com.sky.core.player.sdk.di

import android.media.MediaCodecList
import org.kodein.di.bindings.BindingDI

internal object MediaCodecListFactory : (BindingDI<Any>, Int) -> MediaCodecList {

    override fun invoke(binding: BindingDI<Any>, kind: Int): MediaCodecList {
        return MediaCodecList(kind)
    }
}
