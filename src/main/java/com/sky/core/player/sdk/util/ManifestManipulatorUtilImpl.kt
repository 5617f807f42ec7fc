/*
 * Rewrites a manifest URL by wrapping an Android Uri.Builder. setUrl copies the source URL into
 * the builder. Each later call may append one query parameter, guarded by a condition, and
 * processManifest renders the builder to a string. All methods share that single builder and
 * return this, so the order of calls is the order of the parameters in the output.
 */
package com.sky.core.player.sdk.util

import android.net.Uri
import com.sky.core.player.addon.common.playout.CommonPlaybackType
import com.sky.core.player.sdk.sessionController.ManifestResolutionAudioConstraints
import com.sky.core.player.sdk.sessionController.ManifestResolutionVideoConstraints

/**
 * The builder is injected and mutated in place, so this object holds the URL state between calls.
 * Calls made on the builder by other holders of it would show up here too.
 */
class ManifestManipulatorUtilImpl(
    private val builder: Uri.Builder
) : ManifestManipulatorUtil {

    /**
     * appendQueryParameter appends rather than replaces, so a URL that already has subtitle= keeps
     * both values.
     */
    override fun enableAllSubtitleLanguages(): ManifestManipulatorUtil {
        builder.appendQueryParameter(QUERY_PARAM_SUBTITLE, QUERY_PARAM_VALUE_ALL)
        return this
    }

    override fun enableAllAudioLanguages(): ManifestManipulatorUtil {
        builder.appendQueryParameter(QUERY_PARAM_AUDIO, QUERY_PARAM_VALUE_ALL)
        return this
    }

    override fun appendForcedNarrativeParam(): ManifestManipulatorUtil {
        builder.appendQueryParameter(QUERY_PARAM_FORCED_NARRATIVE, QUERY_PARAM_VALUE_TRUE)
        return this
    }

    /**
     * Copies each part in encoded form, so escapes already in the source are not encoded a second
     * time. encodedQuery replaces the builder's whole query, so any parameter appended before this
     * call is dropped; call setUrl first.
     */
    override fun setUrl(url: String): ManifestManipulatorUtil {
        val uri = Uri.parse(url)
        builder.scheme(uri.scheme).encodedAuthority(uri.encodedAuthority).encodedPath(uri.encodedPath)
            .encodedQuery(uri.encodedQuery).encodedFragment(uri.encodedFragment)
        return this
    }

    /**
     * The value lambda runs only when set is true, which is why the callers' !! on a nullable
     * argument is never reached with null. For example, setBitrateCap(null) adds nothing, while
     * setBitrateCap(3000000) adds bitrateCap=3000000.
     */
    private fun appendIf(set: Boolean, name: String, value: () -> Any): ManifestManipulatorUtil {
        if (set) builder.appendQueryParameter(name, value().toString())
        return this
    }

    override fun setAdjustEdge(adjustEdge: Boolean) = appendIf(adjustEdge, "adjustEdge") { true }
    override fun setBackBufferAmount(backBufferMs: Long?) = appendIf(backBufferMs != null, "backBufferMs") { backBufferMs!! }
    override fun setSuggestedPresentationDelay(delayMs: Long?) =
        appendIf(delayMs != null, "suggestedPresentationDelayMs") { delayMs!! }
    override fun setBitrateCap(bitrateCap: Int?) = appendIf(bitrateCap != null, "bitrateCap") { bitrateCap!! }
    /**
     * getValue cannot throw here, because the `in` check guards it. When the map has no entry for
     * playbackType, no parameter is added.
     */
    override fun setMinBitratesAudio(bitrates: Map<CommonPlaybackType, Int>, playbackType: CommonPlaybackType) =
        appendIf(playbackType in bitrates, "minBitrateAudio") { bitrates.getValue(playbackType) }
    override fun setMinBitratesVideo(bitrates: Map<CommonPlaybackType, Int>, playbackType: CommonPlaybackType) =
        appendIf(playbackType in bitrates, "minBitrateVideo") { bitrates.getValue(playbackType) }
    override fun setMaxBitratesAudio(bitrates: Map<CommonPlaybackType, Int>, playbackType: CommonPlaybackType) =
        appendIf(playbackType in bitrates, "maxBitrateAudio") { bitrates.getValue(playbackType) }
    override fun setMaxBitratesVideo(bitrates: Map<CommonPlaybackType, Int>, playbackType: CommonPlaybackType) =
        appendIf(playbackType in bitrates, "maxBitrateVideo") { bitrates.getValue(playbackType) }
    override fun addResolutionAudioConstraints(constraints: List<ManifestResolutionAudioConstraints>): ManifestManipulatorUtil {
        // Each constraint becomes its own audioConstraint parameter, written as
        // resolution:bitrate. An empty list adds nothing.
        constraints.forEach { appendIf(true, "audioConstraint") { "${it.resolution}:${it.bitrate}" } }
        return this
    }
    override fun addResolutionVideoConstraints(constraints: List<ManifestResolutionVideoConstraints>): ManifestManipulatorUtil {
        constraints.forEach { appendIf(true, "videoConstraint") { "${it.resolution}:${it.bitrate}" } }
        return this
    }
    override fun setAdjustPeriodStartTime(adjust: Boolean) = appendIf(adjust, "adjustPeriodStartTime") { true }
    override fun setRemoveUnsupportedAudio(remove: Boolean) = appendIf(remove, "removeUnsupportedAudio") { true }
    /**
     * Empty lists add nothing. Otherwise the values are joined with commas into one parameter, so
     * ["a","b"] becomes audioCodecs with the value a,b.
     */
    override fun setSupportedAudioCodecs(codecs: List<String>) =
        appendIf(codecs.isNotEmpty(), "audioCodecs") { codecs.joinToString(",") }
    override fun setRemoveUnsupportedVideo(remove: Boolean) = appendIf(remove, "removeUnsupportedVideo") { true }
    override fun setSupportedVideoCodecs(codecs: List<String>) =
        appendIf(codecs.isNotEmpty(), "videoCodecs") { codecs.joinToString(",") }
    override fun setForceHls(forceHls: Boolean) = appendIf(forceHls, "forceHls") { true }
    override fun setSupportedAudioSampleRates(sampleRates: List<Int>) =
        appendIf(sampleRates.isNotEmpty(), "audioSampleRates") { sampleRates.joinToString(",") }
    override fun setSupportedVideoSampleRates(sampleRates: List<Int>) =
        appendIf(sampleRates.isNotEmpty(), "videoSampleRates") { sampleRates.joinToString(",") }
    override fun setRemoveUnsupportedNativeRendering(remove: Boolean) =
        appendIf(remove, "removeUnsupportedNativeRendering") { true }
    override fun setSupportedDrmKeysystems(keySystems: List<String>) =
        appendIf(keySystems.isNotEmpty(), "drmKeySystems") { keySystems.joinToString(",") }
    override fun setForceLowLatency(force: Boolean) = appendIf(force, "forceLowLatency") { true }
    override fun setLowLatencyOnPlaybackStartOnly(onStartOnly: Boolean) =
        appendIf(onStartOnly, "lowLatencyOnPlaybackStartOnly") { true }
    override fun setForceLogging(force: Boolean) = appendIf(force, "forceLogging") { true }
    /**
     * Does no work. The URL is assembled only in processManifest.
     */
    override fun build(): ManifestManipulatorUtil = this
    /**
     * Rendering leaves the builder unchanged, so repeated calls return the same string unless more
     * parameters are appended in between.
     */
    override fun processManifest(): String = builder.build().toString()

    companion object {
        const val QUERY_PARAM_SUBTITLE = "subtitle"
        const val QUERY_PARAM_AUDIO = "audio"
        const val QUERY_PARAM_FORCED_NARRATIVE = "forcedNarrative"

        const val QUERY_PARAM_VALUE_ALL = "all"
        const val QUERY_PARAM_VALUE_TRUE = "true"
    }
}
