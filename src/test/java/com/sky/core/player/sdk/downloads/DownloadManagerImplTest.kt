/*
 * Tests DownloadManagerImpl against an OVPService that logs each call and answers from queues. The
 * test also uses the offline database and a Media3 download manager over a temporary SimpleCache.
 * One test wires the manager into CoreModule's bindings and serves a DASH manifest from a local
 * HttpServer. It follows a download from OVP's initiate answer through the download service,
 * offline state and bookmark updates to completion. The others use manager(), which has its own
 * bindings, to check refused starts, and deletes and cancellations kept pending in the database
 * across a new manager. They also check a retry that finishes while OVP still refuses.
 */
package com.sky.core.player.sdk.downloads

import android.app.Application
import android.content.Context
import android.os.Looper
import android.os.StatFs
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.offline.DownloadService
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.comcast.helio.drm.DrmConfig
import com.comcast.helio.offline.OfflineLicense
import com.comcast.helio.offline.OfflineLicenseManager
import com.sky.core.player.sdk.bookmark.BookmarkService
import com.sky.core.player.sdk.common.Completable
import com.sky.core.player.sdk.common.ContextWrapper
import com.sky.core.player.sdk.common.DrmSecurityLevelMode
import com.sky.core.player.sdk.common.downloads.DownloadItem
import com.sky.core.player.sdk.common.downloads.DownloadOptions
import com.sky.core.player.sdk.common.downloads.DownloadState
import com.sky.core.player.sdk.common.downloads.OvpDownloadState
import com.sky.core.player.sdk.common.ovp.InitiateDownloadResponse
import com.sky.core.player.sdk.common.ovp.OVP
import com.sky.core.player.sdk.data.DownloadSessionItem
import com.sky.core.player.sdk.data.DrmType
import com.sky.core.player.sdk.db.OfflineState
import com.sky.core.player.sdk.db.SdkDatabases
import com.sky.core.player.sdk.db.SdkDatabasesImpl
import com.sky.core.player.sdk.di.CoreModule
import com.sky.core.player.sdk.di.DownloadModuleHelper
import com.sky.core.player.sdk.di.StatFsFactory
import com.sky.core.player.sdk.exception.DownloadError
import com.sky.core.player.sdk.exception.OvpException
import com.sky.core.player.sdk.ovpService.OVPService
import com.sky.core.player.sdk.util.ThreadScope
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.nio.file.Files
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.direct
import org.kodein.di.factory
import org.kodein.di.instance
import org.kodein.di.provider
import org.kodein.di.singleton
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Downloads: the player SDK's download manager asks OVP for a download, prepares the
 * stream, hands the request to the download service and keeps each download's OVP state in the
 * offline database, so that an unconfirmed delete is retried after a restart.
 */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class DownloadManagerImplTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val databases = SdkDatabasesImpl(app)
    /**
     * Each test instance gets a fresh temporary directory for the Media3 cache and the downloads
     * binding, and close() deletes it.
     */
    private val cacheDir = Files.createTempDirectory("downloads").toFile()
    private val databaseProvider = StandaloneDatabaseProvider(app)
    private val cache = SimpleCache(cacheDir, NoOpCacheEvictor(), databaseProvider)
    private val http = DefaultHttpDataSource.Factory()
    /**
     * Runnable::run as the executor runs submitted work directly on the submitting thread. Every
     * manager() builds its DownloadTracker on this one Media3 download manager.
     */
    private val media3Downloads = androidx.media3.exoplayer.offline.DownloadManager(app, databaseProvider, cache, http, Runnable::run)
    /**
     * Port 0 lets the OS pick a free port, which is read back through server.address.port. The
     * server starts at construction and is stopped in close().
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply { start() }

    /** OVP as the manager sees it: it records each call and answers with the next queued answer. */
    private class Ovp : OVPService {
        val calls = CopyOnWriteArrayList<String>()
        /**
         * Each initiateDownload pops the first queued answer and applies it to the callback. An
         * empty queue makes removeFirst throw NoSuchElementException, so every expected initiate
         * needs an answer queued first.
         */
        val initiateAnswers = ArrayDeque<(Completable<InitiateDownloadResponse, OvpException>) -> Unit>()
        /**
         * A null entry completes with the transaction id, and an exception goes to onError.
         * Deletes and cancellations draw from this single queue in call order.
         */
        val deleteAnswers = ArrayDeque<OvpException?>() // for deletes and cancellations
        override fun initiateDownload(contentID: String, maturityRating: Int?, callback: Completable<InitiateDownloadResponse, OvpException>) {
            calls += "initiate $contentID"
            initiateAnswers.removeFirst()(callback)
        }
        override fun deleteSingleDownload(transactionId: String, callback: Completable<String, OvpException>) {
            calls += "delete $transactionId"
            // let(callback.onError) reports a non-null answer. Because onError returns Unit, the
            // elvis branch runs only when the answer is null.
            deleteAnswers.removeFirst()?.let(callback.onError) ?: callback.onComplete(transactionId)
        }
        /**
         * Records the call and never invokes the callback.
         */
        override fun finaliseDownload(transactionId: String, callback: Completable<String, OvpException>) { calls += "finalise $transactionId" }
        override fun cancelDownload(transactionId: String, callback: Completable<String, OvpException>) {
            calls += "cancel $transactionId"
            deleteAnswers.removeFirst()?.let(callback.onError) ?: callback.onComplete(transactionId)
        }
        /**
         * The playback and heartbeat members throw, so any call to them from the download path
         * fails the test.
         */
        override fun setBookmark(sessionItem: com.sky.core.player.sdk.data.OvpSessionItem, streamPositionMs: Long, callback: Completable<Unit, OvpException>) = throw UnsupportedOperationException()
        override fun getPlaybackParameters(
            configuration: com.sky.core.player.sdk.data.Configuration, sessionItem: com.sky.core.player.sdk.data.SessionItem,
            sessionOptions: com.sky.core.player.sdk.data.SessionOptions, sessionMetadata: com.sky.core.player.sdk.data.SessionMetadata?,
            journeyContext: com.sky.core.player.sdk.common.JourneyContext?, isPrefetch: Boolean, isTimeShiftEnabled: Boolean,
            completable: Completable<com.sky.core.player.sdk.common.ovp.PlayoutResponse, Exception>,
        ) = throw UnsupportedOperationException()
        override fun startHeartbeat(sessionItem: com.sky.core.player.sdk.data.SessionItem, streamPosition: () -> Int, callback: Completable<Unit, OvpException>) = throw UnsupportedOperationException()
        override fun stopHeartbeat(sessionItem: com.sky.core.player.sdk.data.SessionItem) = throw UnsupportedOperationException()
    }

    private val ovp = Ovp()

    private val contextWrapper = object : ContextWrapper {
        override val context: Context = app
        override val applicationContext: Context = app
    }

    /** The manager on bindings of its own (its own media downloader), for the rules below. */
    private fun manager() = DownloadManagerImpl(DI {
        bind<ContextWrapper>() with instance(contextWrapper)
        // Every manager() gets a tracker on this test's media3Downloads and http factory, so
        // successive managers share one Media3 download manager and cache directory.
        bind<DownloadTracker>() with singleton { DownloadTracker(contextWrapper, DownloadService::class.java, http, media3Downloads) }
        bind<DownloadUtil>() with singleton { DownloadUtil() }
        // Licence download throws, lookups return null or an empty list, and release returns true.
        // Any path under manager() that downloads a licence therefore fails the test.
        bind<OfflineLicenseManager>() with instance(object : OfflineLicenseManager {
            override fun download(helper: DownloadHelper, drmConfig: DrmConfig, contentUri: String): OfflineLicense? = throw UnsupportedOperationException()
            override fun obtain(contentUri: String): OfflineLicense? = null
            override fun all(): List<OfflineLicense> = emptyList()
            override fun initializedPlayback(contentUri: String): OfflineLicense? = null
            override fun release(contentUri: String) = true
        })
        bind<OVPService>() with instance(ovp)
        // Each manager() gets a new scope on Dispatchers.IO with a SupervisorJob, so one failing
        // child coroutine does not cancel its siblings.
        bind<CoroutineScope>(tag = "ASYNC_COROUTINE_SCOPE") with instance(CoroutineScope(Dispatchers.IO + SupervisorJob()))
        bind<SdkDatabases>() with instance(databases)
        bind<ThreadScope>() with singleton { ThreadScope(Dispatchers.Main, Dispatchers.IO) }
        bind<File>(tag = "downloads") with instance(cacheDir)
        // StatFs is bound as a factory taking a directory, so each resolution builds a StatFs for
        // the path it is given.
        bind<StatFs>() with factory { directory: File -> StatFs(directory.path) }
    })

    @After
    fun close() {
        server.stop(0)
        // The Media3 download manager is released before the cache it writes to. The directory is
        // deleted last, after the database is closed.
        media3Downloads.release()
        cache.release()
        databases.offlineDb.close()
        cacheDir.deleteRecursively()
    }

    /**
     * Runs the block on a new single-thread executor and blocks on get(). An exception thrown
     * inside is rethrown wrapped in ExecutionException.
     */
    private fun <T> inBackground(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable(block)).get()

    /**
     * The free-space threshold defaults to 0 bytes. Long.MAX_VALUE is a threshold no disk can
     * meet, which the refusal test relies on.
     */
    private fun options(contentId: String, freeSpace: Long = 0L) = DownloadOptions(
        contentId = contentId,
        minimumFreeDiskSpaceToTryDownloadInBytes = freeSpace,
        drmSecurityLevelMode = DrmSecurityLevelMode.USE_MAX_DEVICE_LEVEL,
    )

    private fun recording(completed: MutableList<DownloadItem>, failed: MutableList<DownloadError>) =
        Completable<DownloadItem, DownloadError>({ completed += it }, { failed += it })

    @Test
    fun `a download starts from OVP's answer and the download service runs it, listed under OVP's transaction, with the bookmark stored while it plays and OVP told once it completes`() {
        // Answers every request for /match.mpd with MANIFEST as DASH XML. sendResponseHeaders
        // takes the exact byte length, so the body is encoded before the headers go out.
        server.createContext("/match.mpd") { exchange ->
            val body = MANIFEST.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/dash+xml")
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        val url = "http://127.0.0.1:${server.address.port}/match.mpd"
        // The single queued initiate answer completes at once. It carries one CDN at the served
        // URL, DrmType.None protection and transaction id tx-1.
        ovp.initiateAnswers += { callback ->
            callback.onComplete(InitiateDownloadResponse(
                OVP.Asset(listOf(OVP.Cdn(url, name = "cdn", priority = 1)), OVP.Capabilities("DASH")),
                "content-1", OVP.Protection(DrmType.None), null, "tx-1",
            ))
        }
        // The SDK's core bindings and its download pieces as DownloadBindings builds them, with the
        // host's context and OVP.
        val sdk = DI {
            import(CoreModule().module())
            bind<ContextWrapper>() with instance(contextWrapper)
            bind<File>(tag = "downloads") with singleton { DownloadModuleHelper.buildDownloadDirectoryFile(contextWrapper) }
            bind<DownloadTracker>() with singleton { DownloadModuleHelper.buildDownloadTracker(contextWrapper, "test") }
            bind<DownloadUtil>() with singleton { DownloadUtil() }
            bind<OfflineLicenseManager>() with provider { DownloadModuleHelper.buildOfflineLicenseManager(contextWrapper, "test") }
            bind<StatFs>() with factory(StatFsFactory)
            bind<OVPService>() with instance(ovp)
        }
        val manager = DownloadManagerImpl(sdk)
        val completed = CopyOnWriteArrayList<DownloadItem>()
        val failed = CopyOnWriteArrayList<DownloadError>()

        manager.startDownload(options("content-1"), recording(completed, failed))
        // Straight after startDownload, before the main looper runs, the single listed download is
        // expected to be Initialising.
        assertEquals(listOf(DownloadState.Initialising), manager.getDownloads().map { it.state })
        awaitOnMain { completed.isNotEmpty() || failed.isNotEmpty() }

        assertEquals(listOf<DownloadError>(), failed)
        assertEquals(listOf("initiate content-1"), ovp.calls)
        // The manager's request to Media3 appears as an ACTION_ADD_DOWNLOAD intent aimed at
        // DownloadServiceImpl, which the test then starts by hand.
        val started = shadowOf(app).nextStartedService
        assertEquals(DownloadService.ACTION_ADD_DOWNLOAD, started.action)
        assertEquals(DownloadServiceImpl::class.java.name, started.component?.className)

        // The download service takes the request; the manager then lists the download and keeps its
        // OVP state under OVP's transaction, so a later delete or finalise can name it.
        val service = Robolectric.buildService(DownloadServiceImpl::class.java, started).create().startCommand(0, 1)
        try {
            val databases = sdk.direct.instance<SdkDatabases>()
            // Reads the offline states on a background thread on each call and reduces them to
            // uniqueId and OVP state pairs, so awaitOnMain can poll them.
            val states = { inBackground { databases.offlineDb.offlineStateDao().all() }.map { it.uniqueId to it.ovpState } }
            awaitOnMain { states().isNotEmpty() }
            // The uniqueId is transaction id, slash, content id: tx-1 and content-1 give
            // tx-1/content-1.
            assertEquals(listOf("tx-1/content-1" to OvpDownloadState.DownloadInProgress), states())
            val item = manager.getDownloads().single()
            assertEquals(listOf("content-1", "tx-1", url), listOf(item.contentId, item.id, item.url))

            // A bookmark that the session's bookmark service stores for the download while it plays
            // reaches the listed download and its observer.
            val updates = CopyOnWriteArrayList<DownloadItem>()
            manager.addDownloadObserver(object : DownloadObserver {
                override fun onProgressUpdate(downloadItem: DownloadItem) { updates += downloadItem }
                override fun onDownloadStateChanged(downloadItem: DownloadItem) = Unit
                override fun onDownloadError(downloadError: DownloadError) = Unit
            })
            // DownloadSessionItem wraps the listed item. The empty Completable ignores the result,
            // so the test watches the observer instead.
            BookmarkService(sdk).setBookmark(DownloadSessionItem(1L, item), 42_000L, Completable({}, {}))
            awaitOnMain { updates.any { it.bookmark?.time == 42_000L } }
            assertEquals(42_000L, manager.getDownloads().single().bookmark?.time)

            // Media3 reporting the download complete (twice) stores it as downloaded and finalises it with OVP once.
            val tracker = sdk.direct.instance<DownloadTracker>()
            // The request is taken from the tracker's stored Download for content-1, so the built
            // Download carries the same id and URI.
            val request = tracker.getDownload("content-1")!!.request
            // Each Download is built in STATE_COMPLETED. After two reports the test expects
            // exactly one finalise call, not two.
            repeat(2) { tracker.onDownloadStateChanged(Download(request, Download.STATE_COMPLETED, 0, 0, 1, 0, 0)) }
            assertEquals(listOf("tx-1/content-1" to OvpDownloadState.Downloaded), states())
            assertEquals(listOf("initiate content-1", "finalise tx-1"), ovp.calls)
        } finally {
            service.destroy()
        }
    }

    @Test
    fun `a start is refused while the same content initialises, when OVP fails, and below the free-space threshold`() {
        val pending = CopyOnWriteArrayList<Completable<InitiateDownloadResponse, OvpException>>()
        // This initiate answer only captures the callback, so content-2 stays initialising until
        // the test answers it by hand.
        ovp.initiateAnswers += { callback -> pending += callback }
        val manager = manager()
        val completed = CopyOnWriteArrayList<DownloadItem>()
        val failed = CopyOnWriteArrayList<DownloadError>()

        manager.startDownload(options("content-2"), recording(completed, failed))
        awaitOnMain { pending.isNotEmpty() }
        // The second start for content-2 arrives while the first still waits on OVP, and it fails
        // without OVP being asked again.
        manager.startDownload(options("content-2"), recording(completed, failed))
        awaitOnMain { failed.size == 1 }
        assertEquals("Download initialisation in progress", failed[0].message)
        assertEquals(listOf("content-2"), manager.getDownloads().map { it.contentId })

        // An OVP error on the pending start fails it with the content id and drops the download
        // from the list.
        pending.single().onError(OvpException("OVP_00001", "not entitled", 403))
        awaitOnMain { failed.size == 2 }
        assertEquals("content-2", failed[1].contentId)
        assertEquals(listOf<DownloadItem>(), manager.getDownloads().toList())

        // A threshold of Long.MAX_VALUE is refused before OVP is asked, so the call log still
        // holds only content-2's initiate.
        manager.startDownload(options("content-3", freeSpace = Long.MAX_VALUE), recording(completed, failed))
        awaitOnMain { failed.size == 3 }
        assertTrue(failed[2].message!!.startsWith("Download of content-3 cannot be initiated. Minimum free space in disk reached."))
        assertEquals(listOf("initiate content-2"), ovp.calls)
        assertEquals(listOf<DownloadItem>(), completed)
    }

    @Test
    fun `a delete or cancellation OVP hasn't confirmed stays pending across a restart, a 4xx answer or a confirmation clears it`() {
        // Builds a downloaded record pending delete, with transaction id tx- plus the content id.
        // The copy for c switches it to PendingCancellation.
        val state = { contentId: String -> OfflineState(contentId, "tx-$contentId", "asset", "https://cdn.invalid/$contentId.mpd", DownloadState.Downloaded, OvpDownloadState.PendingDelete) }
        inBackground {
            databases.offlineDb.offlineStateDao().createOrUpdate(state("a"))
            databases.offlineDb.offlineStateDao().createOrUpdate(state("b"))
            databases.offlineDb.offlineStateDao().createOrUpdate(state("c").copy(ovpState = OvpDownloadState.PendingCancellation))
        }
        var manager = manager()
        assertEquals(setOf("a", "b", "c"), manager.getPendingDeletion().map { it.contentId }.toSet())

        val errors = CopyOnWriteArrayList<Exception>()
        // Each answer is queued just before its delete because the queue is consumed in call
        // order: 503 for a, 404 for b, and a confirmation for c.
        ovp.deleteAnswers += OvpException("OVP_00500", "unavailable", 503)
        manager.deleteDownload(manager.getPendingDeletion().first { it.contentId == "a" }, Completable({}, { errors += it }))
        ovp.deleteAnswers += OvpException("OVP_00404", "unknown transaction", 404)
        manager.deleteDownload(manager.getPendingDeletion().first { it.contentId == "b" }, Completable({}, { errors += it }))
        ovp.deleteAnswers += null
        // The record for c is PendingCancellation, so this delete reaches OVP as cancel tx-c, as
        // the call log below shows.
        manager.deleteDownload(manager.getPendingDeletion().first { it.contentId == "c" }, Completable({}, { errors += it }))
        assertEquals(listOf(503, 404), errors.map { (it as OvpException).httpErrorCode })
        // Only a stays stored. The 503 keeps it pending, the 404 clears b like a confirmation, and
        // c is confirmed. Both failures still reach onError.
        assertEquals(listOf(state("a")), inBackground { databases.offlineDb.offlineStateDao().all() })

        // After a restart the manager reads the pending delete back and retries it.
        manager = manager()
        assertEquals(listOf("a"), manager.getPendingDeletion().map { it.contentId })
        ovp.deleteAnswers += null
        var finished = false
        // Retries each pending entry and calls the lambda when done. With a confirmation queued, a
        // is deleted and the database ends empty.
        manager.deletePendingDownloads { finished = true }
        awaitOnMain { finished }
        assertEquals(listOf("delete tx-a", "delete tx-b", "cancel tx-c", "delete tx-a"), ovp.calls)
        assertEquals(listOf<DownloadItem>(), manager.getPendingDeletion())
        assertEquals(listOf<OfflineState>(), inBackground { databases.offlineDb.offlineStateDao().all() })
    }

    @Test
    fun `retrying the pending deletes finishes when OVP refuses the last one again, which stays pending`() {
        val pending = OfflineState("a", "tx-a", "asset", "https://cdn.invalid/a.mpd", DownloadState.Downloaded, OvpDownloadState.PendingDelete)
        inBackground { databases.offlineDb.offlineStateDao().createOrUpdate(pending) }
        val manager = manager()
        ovp.deleteAnswers += OvpException("OVP_00500", "unavailable", 503)
        var finished = false
        // The 503 refusal still lets deletePendingDownloads call its completion lambda, while a
        // stays listed as pending.
        manager.deletePendingDownloads { finished = true }
        awaitOnMain { finished }
        assertEquals(listOf("delete tx-a"), ovp.calls)
        assertEquals(listOf("a"), manager.getPendingDeletion().map { it.contentId })
    }

    private companion object {
        /**
         * A static 10-second DASH manifest with one 1280x720 video representation. Its media,
         * video.mp4, is resolved relative to the manifest URL, and the server only serves the
         * manifest.
         */
        val MANIFEST = """
            <?xml version="1.0" encoding="UTF-8"?>
            <MPD xmlns="urn:mpeg:dash:schema:mpd:2011" type="static" mediaPresentationDuration="PT10S" minBufferTime="PT2S" profiles="urn:mpeg:dash:profile:isoff-on-demand:2011">
              <Period id="0" duration="PT10S">
                <AdaptationSet mimeType="video/mp4" contentType="video">
                  <Representation id="v1" codecs="avc1.64001f" width="1280" height="720" bandwidth="2000000">
                    <BaseURL>video.mp4</BaseURL>
                    <SegmentBase indexRange="0-99"><Initialization range="0-49"/></SegmentBase>
                  </Representation>
                </AdaptationSet>
              </Period>
            </MPD>
        """.trimIndent()
    }
}

/** Runs the main looper until the condition holds (the download manager answers on the main thread). */
internal fun awaitOnMain(condition: () -> Boolean) {
    // The deadline is 20 seconds from the first call. Once it passes, check throws
    // IllegalStateException with the message timed out.
    val end = System.currentTimeMillis() + 20_000
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        // Each pass runs the main looper's queued tasks, then sleeps 10 ms so work on other
        // threads, such as IO coroutines, can post more.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
