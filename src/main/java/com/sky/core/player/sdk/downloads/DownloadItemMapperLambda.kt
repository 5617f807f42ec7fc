/*
 * One class stands behind seven shared function objects, and each picks its behaviour by the mode
 * given to it in the companion object.
 */
package com.sky.core.player.sdk.downloads

import androidx.media3.common.StreamKey
import com.sky.core.player.sdk.common.downloads.DownloadItem
import com.sky.core.player.sdk.common.downloads.DownloadState
import com.sky.core.player.sdk.exception.OvpException

class DownloadItemMapperLambda(private val mode: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any?): Any? {
        return when (mode) {
            // Modes 0, 2, 3 and 4 only check the argument type and return Unit; a null or
            // mismatched argument makes the cast throw.
            0 -> { p as String; Unit }
            1 -> (p as StreamKey).toString()
            2 -> { p as String; Unit }
            3 -> { p as OvpException; Unit }
            4 -> { p as String; Unit }
            // Returns a Boolean that is true only for items in the Deleted state.
            5 -> (p as DownloadItem).state == DownloadState.Deleted
            else -> { val item = p as DownloadItem; item.contentId to item }
        }
    }

    companion object {
        /**
         * Each field is created once and shared; mode 6 and any other unlisted value return a Pair
         * of contentId and item.
         */
        @JvmField
        val stringSinkA = DownloadItemMapperLambda(0)
        @JvmField
        val streamKeyToString = DownloadItemMapperLambda(1)
        @JvmField
        val stringSinkB = DownloadItemMapperLambda(2)
        @JvmField
        val ovpErrorSink = DownloadItemMapperLambda(3)
        @JvmField
        val stringSinkC = DownloadItemMapperLambda(4)
        @JvmField
        val deletedCheck = DownloadItemMapperLambda(5)
        @JvmField
        val contentIdPairer = DownloadItemMapperLambda(6)
    }
}
