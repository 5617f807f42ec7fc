package com.sky.core.player.sdk.addon.conviva.data

import com.sky.core.player.addon.common.playout.CommonPlaybackType
import com.sky.core.player.sdk.addon.conviva.CustomEvent

/**
 * Represents the metadata reported to Conviva.
 */
internal interface ConvivaMetadata {
    /**
     * Playback type relating to the corresponding event.
     */
    val playbackType: CommonPlaybackType

    /**
     * Playhead time of the current playback.
     */
    val playHeadTime: Long

    /**
     * Dropped frames during current playback.
     */
    val droppedFrames: Int

    /**
     * Current bitrate in kbps.
     */
    val currentBitrateKbps: Int

    /**
     * Rendered frame rate of the current playback.
     */
    val renderedFrameRateFps: Int

    /**
     * Playback metrics.
     */
    val playbackMetrics: Map<String, Any>

    /**
     * Player information.
     */
    val playerInfo: Map<String, Any>

    /**
     * Content metadata.
     */
    val contentMetadata: Map<String, Any>

    /**
     * Ad metadata.
     */
    val adMetadata: Map<String, Any>

    /**
     * Device health metadata.
     */
    val deviceHealthMetadata: Map<String, Any>?

    /**
     * Ad configuration metadata.
     */
    val adConfigMetadata: Map<String, Any>

    /**
     * Duration change metadata.
     */
    val durationChangedMetadata: Map<String, Any>

    /**
     * External display custom event together with its attributes.
     */
    val externalDisplayEventMetadata: Pair<CustomEvent, Map<String, Any>>?

    /**
     * Metadata relating to error events that are thrown from Addon layer.
     */
    val addonErrorMetadata: AddonErrorMetadata?

    /**
     * Metadata relating to error events that are thrown from player layer.
     */
    val playerErrorMetadata: PlayerErrorMetadata?

    /**
     * Information of available tracks.
     */
    val trackMetadata: Map<String, Any> get() = emptyMap()

    /**
     * Represents the metadata relating to the error thrown from the Addon layer.
     *
     * @param errorMsg Detailed error message.
     * @param adsFailoverMetadata Ad failover metadata.
     * @param unifiedMsg Unified error message.
     * @param origCode Original error code.
     */
    data class AddonErrorMetadata(
        val errorMsg: String,
        val adsFailoverMetadata: Map<String, Any>,
        val unifiedMsg: String,
        val origCode: String
    )

    /**
     * Represents the metadata relating to the error thrown from the player layer.
     *
     * @param errorMsg Detailed error message.
     * @param isMuted Muted flag of the error.
     * @param isFatal Error is fatal to the playback.
     * @param errorMetadata Player error metadata.
     * @param diagnostics Contains the diagnostics data
     * @param unifiedMsg Unified error message.
     * @param origCode Original error code.
     */
    data class PlayerErrorMetadata(
        val errorMsg: String,
        val isMuted: Boolean,
        val isFatal: Boolean,
        val errorMetadata: Map<String, Any>,
        val diagnostics: Diagnostics?,
        val unifiedMsg: String,
        val origCode: String
    ) {
        /**
         * Diagnostics of a player error.
         */
        data class Diagnostics(
            val isTransient: Boolean,
            val isRecoverable: Boolean,
            val info: String,
        )
    }
}
