/*
 * Declares a chainable contract for rewriting a manifest URL. Every setter and flag method returns
 * the same contract, so a caller can configure it in one expression. Only processManifest returns
 * data: the final URL as a string.
 */
package com.sky.core.player.sdk.util

import com.sky.core.player.addon.common.playout.CommonPlaybackType
import com.sky.core.player.sdk.sessionController.ManifestResolutionAudioConstraints
import com.sky.core.player.sdk.sessionController.ManifestResolutionVideoConstraints

interface ManifestManipulatorUtil {
    /**
     * These three flag methods take no argument, so each call always adds its parameter. Because
     * none is conditional, calling one twice would add the parameter twice.
     */
    fun enableAllSubtitleLanguages(): ManifestManipulatorUtil
    fun enableAllAudioLanguages(): ManifestManipulatorUtil
    fun appendForcedNarrativeParam(): ManifestManipulatorUtil

    // The original manifest's rewriting, as the session's content manager calls it: the URL first, then each setting
    // (a setting that is off, unset or empty adds nothing), then build() and processManifest() for the rewritten URL.
    fun setUrl(url: String): ManifestManipulatorUtil
    fun setAdjustEdge(adjustEdge: Boolean): ManifestManipulatorUtil
    fun setBackBufferAmount(backBufferMs: Long?): ManifestManipulatorUtil
    fun setSuggestedPresentationDelay(delayMs: Long?): ManifestManipulatorUtil
    fun setBitrateCap(bitrateCap: Int?): ManifestManipulatorUtil
    fun setMinBitratesAudio(bitrates: Map<CommonPlaybackType, Int>, playbackType: CommonPlaybackType): ManifestManipulatorUtil
    fun setMinBitratesVideo(bitrates: Map<CommonPlaybackType, Int>, playbackType: CommonPlaybackType): ManifestManipulatorUtil
    fun setMaxBitratesAudio(bitrates: Map<CommonPlaybackType, Int>, playbackType: CommonPlaybackType): ManifestManipulatorUtil
    fun setMaxBitratesVideo(bitrates: Map<CommonPlaybackType, Int>, playbackType: CommonPlaybackType): ManifestManipulatorUtil
    fun addResolutionAudioConstraints(constraints: List<ManifestResolutionAudioConstraints>): ManifestManipulatorUtil
    fun addResolutionVideoConstraints(constraints: List<ManifestResolutionVideoConstraints>): ManifestManipulatorUtil
    fun setAdjustPeriodStartTime(adjust: Boolean): ManifestManipulatorUtil
    fun setRemoveUnsupportedAudio(remove: Boolean): ManifestManipulatorUtil
    fun setSupportedAudioCodecs(codecs: List<String>): ManifestManipulatorUtil
    fun setRemoveUnsupportedVideo(remove: Boolean): ManifestManipulatorUtil
    fun setSupportedVideoCodecs(codecs: List<String>): ManifestManipulatorUtil
    fun setForceHls(forceHls: Boolean): ManifestManipulatorUtil
    fun setSupportedAudioSampleRates(sampleRates: List<Int>): ManifestManipulatorUtil
    fun setSupportedVideoSampleRates(sampleRates: List<Int>): ManifestManipulatorUtil
    fun setRemoveUnsupportedNativeRendering(remove: Boolean): ManifestManipulatorUtil
    fun setSupportedDrmKeysystems(keySystems: List<String>): ManifestManipulatorUtil
    fun setForceLowLatency(force: Boolean): ManifestManipulatorUtil
    fun setLowLatencyOnPlaybackStartOnly(onStartOnly: Boolean): ManifestManipulatorUtil
    fun setForceLogging(force: Boolean): ManifestManipulatorUtil
    /**
     * build hands back the contract rather than a result, so the chain can go on straight into
     * processManifest.
     */
    fun build(): ManifestManipulatorUtil
    fun processManifest(): String
}
