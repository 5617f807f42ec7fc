package com.sky.core.video.adapter.domain

import android.app.Application
import android.os.Looper.getMainLooper
import androidx.test.core.app.ApplicationProvider
import com.sky.core.player.sdk.common.ContextWrapperImpl
import com.sky.core.player.sdk.common.MaxVideoFormat
import com.sky.core.player.sdk.common.SupportedColorSpace
import com.sky.core.player.sdk.common.VideoCodecType
import com.sky.core.player.sdk.di.CoreInjectorImpl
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
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/** The video adapter's configuration as the app builds it, with SPS at [spsUrl] (the stand-in). */
fun adapterConfiguration(spsUrl: String) = CoreVideoAdapterConfiguration(
    coreVideoSdk = CoreVideoSdkConfiguration(
        "SKY", CoreVideoSdkProposition.SKYSPORTSGLOBAL, "GB", CoreVideoSdkDrm.WIDEVINE,
        CoreVideoSdkClientConfiguration("skysport", "1.0", "com.sky.sport.group", "1"),
    ),
    spsSdk = SpsSdkConfiguration("GB", spsUrl, SpsSdkProposition.SKYSPORTS, SpsSdkProvider.SKY, "web-access-token", false, "GB"),
    vaultSdk = VaultSdkConfiguration("sps-vault"),
    convivaConfiguration = null,
)

/**
 * The SDK's core graph as the player manager configures it, over the app's SPS integration with SPS at [spsUrl] (the
 * stand-in) started and its client made ready as the player makes it.
 */
internal fun spsCoreInjector(spsUrl: String): CoreInjectorImpl {
    val context = ApplicationProvider.getApplicationContext<Application>()
    val manager = PlayerManager(adapterConfiguration(spsUrl))
    manager.spsManager.initSpsLibrary(context)
    runBlocking { manager.spsManager.setSpsClientReady("0a1b2c3d").first() }
    return CoreInjectorImpl(ContextWrapperImpl(context)).also {
        it.configuration = manager.getConfiguration(context)
        it.videoPlatformIntegrationProvider = CustomOVPIntegrationProviderImpl()
    }
}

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

/** The players' playback threads: each player has one until it is released. */
internal fun playbackThreads() = Thread.getAllStackTraces().keys.filter { it.isAlive && it.name == "ExoPlayer:Playback" }.toSet()

/** Runs the main looper with its clock moving on (the player and the timers go by it) until [condition] holds. */
internal fun waitWhileTheClockRuns(condition: () -> Boolean) {
    val until = System.currentTimeMillis() + 30_000
    while (!condition()) {
        check(System.currentTimeMillis() < until) { "not reached within 30 s" }
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(5)
    }
}
