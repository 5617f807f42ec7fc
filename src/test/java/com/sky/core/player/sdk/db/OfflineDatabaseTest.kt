/*
 * Writes OfflineInfo and OfflineState records through the DAOs of SdkDatabasesImpl's offline
 * database and reads them back. It checks round trips, that a second createOrUpdate for one
 * content id replaces the first, and that delete finds the record. Each test body runs through
 * inBackground, and the database is closed after every test.
 */
package com.sky.core.player.sdk.db

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sky.core.player.sdk.common.downloads.DownloadState
import com.sky.core.player.sdk.common.downloads.OvpDownloadState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** Downloads: the SDK's offline database keeps download records across reads. */
@RunWith(AndroidJUnit4::class)
@Config(application = Application::class)
class OfflineDatabaseTest {

    private val databases = SdkDatabasesImpl(ApplicationProvider.getApplicationContext())

    @After
    fun close() = databases.offlineDb.close()

    /** Room refuses the main thread; the SDK reaches the database from its background scope too. */
    private fun <T> inBackground(block: () -> T): T = Executors.newSingleThreadExecutor().submit(Callable(block)).get()

    @Test
    fun `a download's bookmark record and its download state are stored and read back`() = inBackground {
        val info = OfflineInfo("content-1", bookmark = 42_000, timestamp = 7L, metadata = hashMapOf("title" to "Match"))
        databases.offlineDb.offlineInfoDao().createOrUpdate(info)
        val state = OfflineState("content-1", "tx-1", "asset-1", "https://cdn.invalid/a.mpd", DownloadState.Downloading, OvpDownloadState.DownloadInProgress)
        databases.offlineDb.offlineStateDao().createOrUpdate(state)

        assertEquals(info, databases.offlineDb.offlineInfoDao().get("content-1"))
        assertEquals(listOf(state), databases.offlineDb.offlineStateDao().all())
        // The state's uniqueId is expected to join transaction id and content id as
        // tx-1/content-1, and get looks the record up by that value.
        assertEquals("tx-1/content-1", databases.offlineDb.offlineStateDao().get("tx-1/content-1")?.uniqueId)
    }

    @Test
    fun `a record with the same content id replaces the old one, and delete removes it`() = inBackground {
        val dao = databases.offlineDb.offlineInfoDao()
        dao.createOrUpdate(OfflineInfo("content-2", bookmark = 1))
        dao.createOrUpdate(OfflineInfo("content-2", bookmark = 2))
        assertEquals(listOf(OfflineInfo("content-2", bookmark = 2)), dao.all())

        // The delete passes bookmark 0, unlike the stored 2, yet still removes the record. Delete
        // is therefore expected to match on the content id.
        dao.delete(OfflineInfo("content-2", bookmark = 0))
        assertNull(dao.get("content-2"))
    }
}
