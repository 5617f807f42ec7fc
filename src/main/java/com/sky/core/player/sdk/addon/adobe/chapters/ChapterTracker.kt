/*
 * Declares the chapter-tracking callbacks for session, playback, ad break and seek events. Every
 * member has an empty default except onSessionEndAfterContentFinished, so an implementation
 * overrides only the events it cares about. onUpdateAssetMetadata may return a handler whose two
 * hooks bracket an Adobe session.
 */
package com.sky.core.player.sdk.addon.adobe.chapters

import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.metadata.AssetMetadata
import com.sky.core.player.addon.common.playout.CommonPlayoutResponseData
import com.sky.core.player.addon.common.session.CommonSessionOptions

/**
 * Event observer with a goal to track chapter events.
 */
internal interface ChapterTracker {

    fun onSessionDidStart(
        playoutResponseData: CommonPlayoutResponseData,
        assetMetadata: AssetMetadata?,
        sessionOptions: CommonSessionOptions?
    ) {
    }

    /**
     * This is the only callback with no default body, so every implementation must define it.
     */
    fun onSessionEndAfterContentFinished()

    fun onSessionDidRetry() {
    }

    fun onPlaybackCurrentTimeChangedWithoutSSAI(currentTimeInMillis: Long) {
    }

    fun onAdBreakStarted(adBreak: AdBreakData) {
    }

    fun onAdBreakEnded(adBreak: AdBreakData) {
    }

    fun onAdBreakDataReceived(adBreaks: List<AdBreakData>) {
    }

    fun onNativePlayerWillPlay() {
    }

    fun onNativePlayerWillPause() {
    }

    fun onNativePlayerWillSeek(positionInMs: Long) {
    }

    fun onNativePlayerDidSeek(positionInMs: Long) {
    }

    fun onNativePlayerIsBuffering() {
    }

    /**
     * Notify that asset metadata will be updated with (possible) chapter metadata.
     */
    fun onUpdateAssetMetadata(assetMetadata: AssetMetadata?): UpdateAssetMetadataChapterHandler? {
        // A null default means no chapter work is done when the metadata is updated.
        return null
    }

    fun onSSAISessionReleased() {
    }

    /**
     * LinearChapterTracker's handler uses afterAdobeSessionStart to restart the chapter list at
     * the current playhead and track it. It uses beforeAdobeSessionEnd to finish the current
     * chapter.
     */
    interface UpdateAssetMetadataChapterHandler {
        fun afterAdobeSessionStart()
        fun beforeAdobeSessionEnd()
    }
}
