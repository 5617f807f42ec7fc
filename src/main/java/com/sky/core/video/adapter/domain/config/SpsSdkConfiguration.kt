/*
 * Holds the settings for the SPS client library and converts this module's own proposition and
 * provider enums into the library's SpsProposition and SpsProvider values. Both mappings go name
 * for name, and each when covers every constant with no else branch. A constant added to either
 * module enum therefore stops compilation until a matching branch is written here.
 */
package com.sky.core.video.adapter.domain.config

import com.sky.sps.client.SpsProposition
import com.sky.sps.client.SpsProvider

data class SpsSdkConfiguration(
    val territory: String,
    val serverUrl: String,
    val proposition: SpsSdkProposition,
    val provider: SpsSdkProvider,
    val oAuthToken: String,
    val useHMACStage: Boolean,
    val countryCode: String
) {
    /**
     * Returns the SpsProposition constant with the same name as proposition; for example, SKYGO
     * becomes SpsProposition.SKYGO.
     */
    fun mapProposition() =
        when (proposition) {
            SpsSdkProposition.SKYPLUS -> SpsProposition.SKYPLUS
            SpsSdkProposition.SKYGO -> SpsProposition.SKYGO
            SpsSdkProposition.SKYQ -> SpsProposition.SKYQ
            SpsSdkProposition.NOWTV -> SpsProposition.NOWTV
            SpsSdkProposition.NBCUOTT -> SpsProposition.NBCUOTT
            SpsSdkProposition.SUMMER -> SpsProposition.SUMMER
            SpsSdkProposition.SKYSHOWTIME -> SpsProposition.SKYSHOWTIME
            SpsSdkProposition.SKYMOVIES -> SpsProposition.SKYMOVIES
            SpsSdkProposition.SKYSPORTS -> SpsProposition.SKYSPORTS
            SpsSdkProposition.SKYSPORTSBOXOFFICE -> SpsProposition.SKYSPORTSBOXOFFICE
            SpsSdkProposition.SKYKIDS -> SpsProposition.SKYKIDS
        }

    /**
     * Maps provider the same way and returns an SpsProvider; for example, UPC becomes
     * SpsProvider.UPC.
     */
    fun mapProvider() =
        when (provider) {
            SpsSdkProvider.SKY -> SpsProvider.SKY
            SpsSdkProvider.SBO -> SpsProvider.SBO
            SpsSdkProvider.NOWTV -> SpsProvider.NOWTV
            SpsSdkProvider.JV -> SpsProvider.JV
            SpsSdkProvider.SKYSHOWTIME -> SpsProvider.SKYSHOWTIME
            SpsSdkProvider.NBCU -> SpsProvider.NBCU
            SpsSdkProvider.VIRGIN -> SpsProvider.VIRGIN
            SpsSdkProvider.UPC -> SpsProvider.UPC
        }
}
