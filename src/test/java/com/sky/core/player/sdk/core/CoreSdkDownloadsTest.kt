/*
 * Runs the download stack under Robolectric. A PlayerManager built from configuration() is started
 * against the SPS server held in sps, and the download manager is then read from the Kodein graph
 * in DIProvider. One test sends a pause intent to DownloadServiceImpl and inspects the intent it
 * forwards to the Media3 download service. Another registers a video platform that is no OVP
 * integration and expects the graph to refuse a DownloadManager. The last makes SPS refuse a
 * content id, then allow it, and checks the failure and the later success.
 */
package com.sky.core.player.sdk.core

import android.app.Application
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.media3.exoplayer.offline.DownloadService
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sky.core.player.sdk.common.Completable
import com.sky.core.player.sdk.common.downloads.DownloadItem
import com.sky.core.player.sdk.common.downloads.DownloadOptions
import com.sky.core.player.sdk.downloads.DownloadManager
import com.sky.core.player.sdk.downloads.DownloadManagerImpl
import com.sky.core.player.sdk.downloads.DownloadServiceImpl
import com.sky.core.player.sdk.downloads.awaitOnMain
import com.sky.core.player.sdk.exception.DownloadError
import com.sky.core.player.sdk.exception.OvpException
import com.sky.core.player.sdk.ovpService.VideoPlatformIntegrationProvider
import com.sky.core.player.sdk.ui.VideoPlayerView
import com.sky.core.video.adapter.domain.DrmDeviceShadow
import com.sky.core.video.adapter.domain.PlayerManager
import com.sky.core.video.adapter.domain.config.CoreVideoAdapterConfiguration
import com.sky.core.video.adapter.domain.config.CoreVideoSdkClientConfiguration
import com.sky.core.video.adapter.domain.config.CoreVideoSdkConfiguration
import com.sky.core.video.adapter.domain.config.CoreVideoSdkDrm
import com.sky.core.video.adapter.domain.config.CoreVideoSdkProposition
import com.sky.core.video.adapter.domain.config.SpsSdkConfiguration
import com.sky.core.video.adapter.domain.config.SpsSdkProposition
import com.sky.core.video.adapter.domain.config.SpsSdkProvider
import com.sky.core.video.adapter.domain.config.VaultSdkConfiguration
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.direct
import org.kodein.di.instance
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.sps.SpsStandIn

/**
 * Downloads, joined up to its host: the player SDK started as the live stream's player manager starts it
 * hands its download manager to the download service that Android creates, whose notification actions act on it;
 * downloads need a video platform that is an OVP integration, and start from SPS's answer (the stand-in on this machine).
 */
@Config(application = Application::class, shadows = [DrmDeviceShadow::class])
@RunWith(AndroidJUnit4::class)
class CoreSdkDownloadsTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    /**
     * Each test instance gets its own SPS server, which close() shuts after the test. Its url()
     * feeds both configuration() and the expected manifest URL.
     */
    private val sps = SpsStandIn()

    @After
    fun close() = sps.close()

    /**
     * Builds a fresh adapter configuration on each call. The SPS SDK's base URL comes from
     * sps.url(), so requests reach this test's server.
     */
    private fun configuration() = CoreVideoAdapterConfiguration(
        coreVideoSdk = CoreVideoSdkConfiguration(
            "SKY", CoreVideoSdkProposition.SKYSPORTSGLOBAL, "GB", CoreVideoSdkDrm.WIDEVINE,
            CoreVideoSdkClientConfiguration("skysport", "1.0", "com.sky.sport.group", "1"),
        ),
        spsSdk = SpsSdkConfiguration("GB", sps.url(), SpsSdkProposition.SKYSPORTS, SpsSdkProvider.SKY, "web-access-token", false, "GB"),
        vaultSdk = VaultSdkConfiguration("sps-vault"),
        convivaConfiguration = null,
    )

    /**
     * Initialises the SPS library on a set-up activity, then waits up to 10 seconds for the first
     * emission of initPlayer. withTimeout reports a timeout as TimeoutCancellationException. The
     * finally block destroys the activity even when initialisation throws or times out.
     */
    private fun startSdk() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        try {
            val manager = PlayerManager(configuration())
            manager.spsManager.initSpsLibrary(activity.get())
            runBlocking {
                withTimeout(10_000) { manager.initPlayer(VideoPlayerView(activity.get()), activity.get().lifecycle, activity.get()).first() }
            }
        } finally {
            activity.destroy()
        }
    }

    @Test
    fun `the download service's pause action pauses the download through the download manager of the SDK's graph`() {
        startSdk()
        assertTrue(checkNotNull(DIProvider.kodein).direct.instance<DownloadManager>() is DownloadManagerImpl)
        // Drains every service start queued during startup, so the next nextStartedService read
        // sees only what the pause action triggers.
        while (shadowOf(app).nextStartedService != null) {}

        val pause = Intent(app, DownloadServiceImpl::class.java)
            .setAction(DownloadServiceImpl.PAUSE_DOWNLOAD_ACTION)
            .putExtra(DownloadServiceImpl.ITEM_EXTRA_KEY, DownloadItem("content-1"))
        // create() followed by startCommand(0, 1) runs the service's onStartCommand with the pause
        // intent, flags 0 and start id 1.
        val service = Robolectric.buildService(DownloadServiceImpl::class.java, pause).create().startCommand(0, 1)
        try {
            // The manager's tracker stops the download in the media downloader's service with a stop reason.
            val sent = shadowOf(app).nextStartedService
            assertEquals(DownloadService.ACTION_SET_STOP_REASON, sent.action)
            assertEquals("content-1", sent.getStringExtra(DownloadService.KEY_CONTENT_ID))
            // getIntExtra is given a default of 0, so a missing stop-reason extra fails this check
            // instead of passing it.
            assertEquals(-1, sent.getIntExtra(DownloadService.KEY_STOP_REASON, 0))
        } finally {
            service.destroy()
        }
    }

    @Test
    fun `an SDK registered with a video platform that is no OVP integration hands out no download manager`() {
        // Registers an anonymous provider with no members directly, without starting the player.
        // The refusal therefore comes from resolving DownloadManager, not from startup.
        CoreSDK.get().register(PlayerManager(configuration()).getConfiguration(app), app, object : VideoPlatformIntegrationProvider {})

        val refused = assertThrows(IllegalArgumentException::class.java) {
            checkNotNull(DIProvider.kodein).direct.instance<DownloadManager>()
        }
        assertEquals("This is not a valid Provider.", refused.message)
    }

    @Test
    fun `a download SPS refuses ends failed with SPS's refusal and leaves nothing initialising, so it starts under SPS's transaction once SPS allows it`() {
        startSdk()
        val manager = checkNotNull(DIProvider.kodein).direct.instance<DownloadManager>()
        val completed = CopyOnWriteArrayList<DownloadItem>()
        val failed = CopyOnWriteArrayList<DownloadError>()
        // Both calls to start use identical options with a free-space threshold of 0 bytes. Every
        // result lands in the shared completed and failed lists.
        val start = { manager.startDownload(DownloadOptions("5001", minimumFreeDiskSpaceToTryDownloadInBytes = 0), Completable({ completed += it }, { failed += it })) }

        // Adding the id to notDownloadable makes the SPS server refuse it. The expected cause
        // carries code OVP_00005 and HTTP status 403.
        sps.notDownloadable += "5001"
        start()
        awaitOnMain { failed.isNotEmpty() }
        assertEquals(OvpException("OVP_00005", "not entitled to download 5001", 403), failed.single().cause)
        // (the SDK's media downloader is the process's one, so it may list other tests' downloads)
        assertEquals(listOf<DownloadItem>(), manager.getDownloads().filter { it.contentId == "5001" })

        sps.notDownloadable.clear()
        start()
        // Waiting for either a completion or a second failure makes a repeated refusal fail the
        // size check below instead of timing out.
        awaitOnMain { completed.isNotEmpty() || failed.size > 1 }
        assertEquals(1, failed.size)
        val item = completed.single()
        // The completed item is expected to carry the content id, the transaction id tx-1 as its
        // id, and the manifest URL under the server's vod path.
        assertEquals(listOf("5001", "tx-1", sps.url() + "vod/5001/manifest.mpd"), listOf(item.contentId, item.id, item.url))
    }
}
