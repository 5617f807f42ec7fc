package com.sky.core.video.adapter.domain.config

/**
 * Enumeration representing the available Core Video SDK propositions that can be integrated into the adapter.
 */
enum class CoreVideoSdkProposition {
    /**
     * mapProposition has an else branch, so new constants compile without their own mapping.
     */
    PEACOCK,
    NOWTV,
    SKYSPORTSGLOBAL,
    ONEAPP,
    SKYSHOWTIME,
}
