/*
 * Pairs a DRM type with a required licence URL and two nullable extras.
 */
package com.sky.core.player.addon.common.playout

data class CommonDrmConfiguration(
    val type: CommonDrmType,
    val licenceAcquisitionUrl: String,
    val customChallengeData: String?,
    val deviceId: String?
)
