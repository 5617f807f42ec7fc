package com.sky.core.video.adapter.domain

import com.sky.core.player.sdk.common.MaxVideoFormat
import com.sky.core.player.sdk.common.SupportedColorSpace
import com.sky.core.player.sdk.common.VideoCodecType
import com.sky.core.player.sdk.util.Capabilities
import com.sky.core.player.sdk.util.HardwareCapabilities
import com.sky.core.video.adapter.domain.config.CoreVideoAdapterConfiguration
import com.sky.core.video.adapter.domain.config.CoreVideoSdkClientConfiguration
import com.sky.core.video.adapter.domain.config.CoreVideoSdkConfiguration
import com.sky.core.video.adapter.domain.config.CoreVideoSdkDrm
import com.sky.core.video.adapter.domain.config.CoreVideoSdkProposition
import com.sky.core.video.adapter.domain.config.SpsSdkConfiguration
import com.sky.core.video.adapter.domain.config.SpsSdkProposition
import com.sky.core.video.adapter.domain.config.SpsSdkProvider
import com.sky.core.video.adapter.domain.config.VaultSdkConfiguration
import com.sky.sps.api.play.payload.SpsThirdParty

/** The video adapter's configuration as the app builds it (job 22), with SPS at [spsUrl] (the stand-in). */
fun adapterConfiguration(spsUrl: String) = CoreVideoAdapterConfiguration(
    coreVideoSdk = CoreVideoSdkConfiguration(
        "SKY", CoreVideoSdkProposition.SKYSPORTSGLOBAL, "GB", CoreVideoSdkDrm.WIDEVINE,
        CoreVideoSdkClientConfiguration("skysport", "1.0", "com.sky.sport.group", "1"),
    ),
    spsSdk = SpsSdkConfiguration("GB", spsUrl, SpsSdkProposition.SKYSPORTS, SpsSdkProvider.SKY, "web-access-token", false, "GB"),
    vaultSdk = VaultSdkConfiguration("sps-vault"),
    convivaConfiguration = null,
)

/** An H.264 HD player's capabilities, as the SDK hands them to the session and the video platform integration. */
object HdCapabilities : Capabilities {
    override val hardware: HardwareCapabilities get() = throw UnsupportedOperationException()
    override fun is60fpsAllowed() = false
    override val videoCodec = VideoCodecType.VIDEO_H264
    override val maxVideoFormat = MaxVideoFormat.HD_FORMAT
    override val thirdPartyIds = listOf<SpsThirdParty>()
    override fun isDolbyAtmosCapableAndAllowed() = false
    override fun isEac3CapableAndAllowed() = false
    override fun isHdrCapableAndAllowed() = false
    override fun isDolbyVisionCapableAndAllowed() = false
    override fun is4kCapableAndAllowed() = false
    override val supportedColorSpaces = listOf(SupportedColorSpace.values().last())
}
