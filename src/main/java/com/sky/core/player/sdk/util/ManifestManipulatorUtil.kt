package com.sky.core.player.sdk.util

/**
 * Each call adds one query parameter and returns itself so calls can be chained.
 */
interface ManifestManipulatorUtil {
    fun enableAllSubtitleLanguages(): ManifestManipulatorUtil
    fun enableAllAudioLanguages(): ManifestManipulatorUtil
    fun appendForcedNarrativeParam(): ManifestManipulatorUtil
}
