package com.sky.core.player.sdk.util

import android.net.Uri

/**
 * Writes into the caller's builder. appendQueryParameter appends, so calling a method twice adds
 * the parameter twice instead of replacing it.
 */
class ManifestManipulatorUtilImpl(
    private val builder: Uri.Builder
) : ManifestManipulatorUtil {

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
     * Names and values go into the manifest URL query exactly as written here.
     */
    companion object {
        const val QUERY_PARAM_SUBTITLE = "subtitle"
        const val QUERY_PARAM_AUDIO = "audio"
        const val QUERY_PARAM_FORCED_NARRATIVE = "forcedNarrative"

        const val QUERY_PARAM_VALUE_ALL = "all"
        const val QUERY_PARAM_VALUE_TRUE = "true"
    }
}
