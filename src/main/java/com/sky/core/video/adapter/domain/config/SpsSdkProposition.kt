/*
 * Lists the propositions that SpsSdkConfiguration can carry, each mapped to SpsProposition.
 */
package com.sky.core.video.adapter.domain.config

enum class SpsSdkProposition {
    SKYPLUS,
    SKYGO,
    SKYQ,
    NOWTV,
    NBCUOTT,
    SUMMER,
    SKYSHOWTIME,
    SKYMOVIES,
    SKYSPORTS,
    SKYSPORTSBOXOFFICE,
    SKYKIDS
}
