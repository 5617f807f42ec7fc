/*
 * Stores playback positions for a session and can run a periodic callback for enhanced
 * bookmarking. setBookmark dispatches on the session item: OVP items for VOD and full-event
 * replays go to the OVP service, downloads are written to the offline database, and other kinds
 * return without touching the completable. OVP failures reach the caller wrapped in
 * BookmarkException. The periodic job lives in one field, so initEnhancedBookmarking starts at
 * most one job until stopEnhancedBookmarking cancels and clears it.
 */
package com.sky.core.player.sdk.bookmark

import com.sky.core.player.sdk.common.Completable
import com.sky.core.player.sdk.common.downloads.Bookmark
import com.sky.core.player.sdk.common.ovp.PlaybackType
import com.sky.core.player.sdk.data.DownloadSessionItem
import com.sky.core.player.sdk.data.OvpSessionItem
import com.sky.core.player.sdk.data.RawSessionItem
import com.sky.core.player.sdk.data.SessionItem
import com.sky.core.player.sdk.db.OfflineInfo
import com.sky.core.player.sdk.db.SdkDatabases
import com.sky.core.player.sdk.ovpService.OVPService
import com.sky.core.player.sdk.time.Clock
import com.sky.core.player.sdk.util.ThreadScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.kodein.di.DIAware
import org.kodein.di.instance

/**
 * Provides access to information about how much of a given asset has already been viewed.
 */
internal class BookmarkService(injector: DIAware) {

    private val threadScope: ThreadScope by injector.instance()
    private val ovpService: OVPService by injector.instance()
    /**
     * Non-null only while a job started by initEnhancedBookmarking is held; its presence blocks
     * starting a second one.
     */
    private var periodicBookmarkJob: Job? = null

    private val clock: Clock by injector.instance()
    private val databases: SdkDatabases by injector.instance()

    /**
     * Sets a bookmark at [position] for the given [sessionItem] on a [Completable]
     */
    public fun setBookmark(
        sessionItem: SessionItem,
        position: Long,
        completable: Completable<Unit, BookmarkException>
    ) {
        // Raw and unrecognised items return without invoking the completable, so a caller waiting
        // on it gets no callback.
        when (sessionItem) {
            is OvpSessionItem -> setOvpBookmark(sessionItem, position, completable)
            is RawSessionItem -> Unit // no op
            is DownloadSessionItem -> setDownloadBookmark(sessionItem, position, completable)
            else -> {
                // do nothing
            }
        }
    }

    private fun setOvpBookmark(
        sessionItem: OvpSessionItem,
        position: Long,
        completable: Completable<Unit, BookmarkException>
    ) {
        when (sessionItem.assetType) {
            // Any other asset type is skipped and the completable is never invoked.
            PlaybackType.VOD, PlaybackType.FullEventReplay -> ovpService.setBookmark(
                sessionItem = sessionItem,
                streamPositionMs = position,
                callback = Completable(
                    onComplete = {
                        completable.onComplete.invoke(Unit)
                    },
                    onError = { ovpException ->
                        completable.onError.invoke(BookmarkException("Failed to set bookmark", ovpException))
                    }
                )
            )
            else -> Unit // no op
        }
    }

    private fun setDownloadBookmark(
        sessionItem: DownloadSessionItem,
        position: Long,
        completable: Completable<Unit, BookmarkException>
    ) {
        val offlineInfo = sessionItem.item
        // onComplete is invoked inside the background block, only after createOrUpdate has
        // returned.
        threadScope.runInBackgroundBlocking {
            val bookmark = Bookmark(
                time = position,
                saveTime = clock.currentTimeMillis()
            )
            val offlineInfoDao = databases.offlineDb.offlineInfoDao()
            // The position is stored in milliseconds as an Int via toInt, and the save time comes
            // from the injected clock.
            offlineInfoDao.createOrUpdate(
                OfflineInfo(
                    contentId = offlineInfo.contentId,
                    bookmark = bookmark.time.toInt(),
                    timestamp = bookmark.saveTime,
                    metadata = offlineInfo.metaData
                )
            )
            completable.onComplete.invoke(Unit)
        }
    }

    public fun initEnhancedBookmarking(
        scope: CoroutineScope,
        intervalMillis: Long,
        action: () -> Unit
    ) {
        if (periodicBookmarkJob == null) {
            // The interval is clamped to at least 60 s: a requested 15000 ms runs every 60000 ms,
            // while 90000 ms is used as given. A call while a job exists is ignored, even with a
            // new interval or action.
            periodicBookmarkJob = scope.launchPeriodic(
                delayTimeMillis = maxOf(intervalMillis, MIN_ENHANCED_BOOKMARKING_INTERVAL_MILLIS),
                action = action
            )
        }
    }

    /**
     * Clearing the field lets a later initEnhancedBookmarking start a fresh job; with no job held
     * this does nothing.
     */
    public fun stopEnhancedBookmarking() {
        periodicBookmarkJob?.cancel()
        periodicBookmarkJob = null
    }

    private companion object {
        const val MIN_ENHANCED_BOOKMARKING_INTERVAL_MILLIS = 60_000L
    }

}

/**
 * Waits before each run, so the first action fires one interval after launch; the loop stops when
 * the job or its scope is cancelled, since delay throws on cancellation.
 */
private fun CoroutineScope.launchPeriodic(
    delayTimeMillis: Long,
    action: () -> Unit
): Job {
    return launch {
        while (isActive) {
            delay(delayTimeMillis)
            action.invoke()
        }
    }
}
