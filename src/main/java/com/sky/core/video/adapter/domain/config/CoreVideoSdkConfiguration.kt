/*
 * Holds the Core Video SDK settings for the adapter and converts its own DRM and proposition enums
 * into the player SDK's DRM and Proposition types.
 */
package com.sky.core.video.adapter.domain.config

import com.sky.core.player.sdk.data.DRM
import com.sky.core.player.sdk.data.Proposition

data class CoreVideoSdkConfiguration(
    val provider: String,
    val proposition: CoreVideoSdkProposition,
    val territory: String,
    val drm: CoreVideoSdkDrm,
    val client: CoreVideoSdkClientConfiguration,
) {
    /**
     * The when is exhaustive without an else, so a new CoreVideoSdkDrm value won't compile until
     * it is mapped here.
     */
    fun mapDrm(): DRM = when (drm) {
        CoreVideoSdkDrm.WIDEVINE -> DRM.WideVine
        CoreVideoSdkDrm.PLAYREADY -> DRM.PlayReady
    }

    /**
     * The else branch means every proposition, such as PEACOCK, resolves to Proposition.Nowtv.
     */
    fun mapProposition(): Proposition = when (proposition) {
        CoreVideoSdkProposition.NOWTV -> Proposition.Nowtv
        else -> Proposition.Nowtv
    }
}
