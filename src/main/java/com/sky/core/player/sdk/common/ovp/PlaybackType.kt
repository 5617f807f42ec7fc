/*
 * Lists the kinds of playback and sorts them into three groups. Linear and SingleLiveEvent count
 * as live, Download counts as a download, and every other type counts as VOD.
 */
package com.sky.core.player.sdk.common.ovp

import kotlin.jvm.JvmName

enum class PlaybackType {
    Linear,
    VOD,
    SingleLiveEvent,
    FullEventReplay,
    Download,
    Clip,
    Preview;

    companion object {
        /** Is linear content that rolls along in real time: Linear or SLE */
        @JvmName("isLivePlaybackType")
        fun PlaybackType?.isLive(): Boolean = when (this) {
            Linear, SingleLiveEvent -> true
            else -> false
        }

        /**
         * A null type is never a download.
         */
        private fun isDownload(type: PlaybackType?): Boolean = type != null && when (type) {
            Download -> true
            else -> false
        }

        /**
         * null, VOD, FullEventReplay, Clip and Preview all give true. null passes because isLive()
         * on null returns false.
         */
        internal fun isVod(type: PlaybackType?): Boolean = !type.isLive() && !isDownload(type)
    }
}
