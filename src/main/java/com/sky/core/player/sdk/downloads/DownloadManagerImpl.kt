/*
 * Manages offline media downloads by joining three sources of state: the media3 download tracker
 * that holds the files, the OVP service that records each download transaction, and an offline
 * database of OVP states and bookmarks. A new download flows from startDownload through a
 * disk-space check, an OVP initiate call, DownloadHelper preparation, the caller's track selection
 * and Widevine licence acquisition, and ends in a tracker request whose data parcel carries the
 * DownloadItem. Tracker callbacks map each Download back to a DownloadItem, advance the persisted
 * OVP state, and finalise or cancel with OVP. Deletion first moves the OVP state to a pending
 * value and only then calls OVP, so failed calls can be retried.
 */
package com.sky.core.player.sdk.downloads

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Parcel
import android.os.StatFs
import android.util.Log
import androidx.annotation.VisibleForTesting
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.offline.DownloadRequest
import com.comcast.helio.drm.DrmConfig
import com.comcast.helio.drm.KeySystem
import com.comcast.helio.offline.OfflineLicense
import com.comcast.helio.offline.OfflineLicenseManager
import com.sky.core.player.sdk.common.Completable
import com.sky.core.player.sdk.common.ContextWrapper
import com.sky.core.player.sdk.common.DrmSecurityLevelMode
import com.sky.core.player.sdk.common.findRevokedDevice
import com.sky.core.player.sdk.common.downloads.Bookmark
import com.sky.core.player.sdk.common.downloads.DownloadItem
import com.sky.core.player.sdk.common.downloads.DownloadItemData
import com.sky.core.player.sdk.common.downloads.DownloadLicenseInformation
import com.sky.core.player.sdk.common.downloads.DownloadOptions
import com.sky.core.player.sdk.common.downloads.DownloadState
import com.sky.core.player.sdk.common.downloads.OvpDownloadState
import com.sky.core.player.sdk.common.downloads.Track
import com.sky.core.player.sdk.common.downloads.TrackSelectionCancelledException
import com.sky.core.player.sdk.common.ovp.InitiateDownloadResponse
import com.sky.core.player.sdk.common.ovp.OVP
import com.sky.core.player.sdk.data.DrmType
import com.sky.core.player.sdk.db.DatabaseObservable
import com.sky.core.player.sdk.db.OfflineInfo
import com.sky.core.player.sdk.db.OfflineState
import com.sky.core.player.sdk.db.SdkDatabases
import com.sky.core.player.sdk.exception.DownloadError
import com.sky.core.player.sdk.exception.OvpException
import com.sky.core.player.sdk.logging.CvsdkLog
import com.sky.core.player.sdk.logging.getLogger
import com.sky.core.player.sdk.ovpService.OVPService
import com.sky.core.player.sdk.util.BuildPropProvider
import com.sky.core.player.sdk.util.ManifestManipulatorUtil
import com.sky.core.player.sdk.util.ThreadScope
import com.sky.core.player.sdk.util.UrlUtil
import java.io.File
import java.io.IOException
import java.util.Date
import java.util.HashMap
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.kodein.di.DI
import org.kodein.di.direct
import org.kodein.di.factory
import org.kodein.di.instance

/**
 * Collaborators come from the DI container. The init block uses the tracker, databases, thread
 * scope and licence manager during construction, so they must be resolvable before this class is
 * built.
 */
internal class DownloadManagerImpl(private val kodein: DI) : DownloadManagerRequirementsAware {

    companion object {
        const val OVP_HTTP_NETWORK_ERROR = "HTTP_NETWORK_ERROR"
    }

    internal val log = getLogger()

    internal val tracker: DownloadTracker by kodein.instance()
    private val util: DownloadUtil by kodein.instance()
    /**
     * Retrieved directly when the object is built, rather than through a property delegate like
     * the fields around it.
     */
    private val offlineLicenseManager: OfflineLicenseManager = kodein.direct.instance()
    private val ovpIntegrationProvider: OVPService by kodein.instance()
    private var finaliseInDebugMode = true

    /**
     * Cached offline licences keyed by content URL, which is the same string as the tracker
     * request URI. Only their dates and key system are read here, because downloadLicense stores
     * them with empty data.
     */
    private val offlineLicenses = mutableMapOf<String, OfflineLicense>()
    /**
     * Latest bookmark per content id. It is filled by the offline database observer and merged
     * into every mapped DownloadItem.
     */
    private val offlineBookmarks = mutableMapOf<String, Bookmark>()
    /**
     * In-memory mirror of the persisted OVP states, keyed by DownloadItem.uniqueId.
     * updateOvpDownloadState and removeDownloadState change this map before the database, so the
     * two stay in step.
     */
    private val offlineStates = mutableMapOf<String, OfflineState>()

    /**
     * Holds items from startDownload until the tracker reports a state other than Initialising,
     * keyed by content id. An entry here blocks a second startDownload for the same content, and
     * getDownloads lists it until the tracker holds the item.
     */
    @VisibleForTesting
    internal val downloadInInitialisingState: MutableMap<String, DownloadItem> = mutableMapOf()

    private val ioScope: CoroutineScope by kodein.instance(tag = "ASYNC_COROUTINE_SCOPE")
    val databases: SdkDatabases by kodein.instance()

    internal val manifestManipulatorUtilFactory: (Uri.Builder) -> ManifestManipulatorUtil by kodein.factory()
    private val urlUtil: UrlUtil by kodein.instance()
    internal val threadScope: ThreadScope = kodein.direct.instance()

    /**
     * Single observer: addDownloadObserver replaces any earlier one, and every notification is
     * skipped while it is null.
     */
    internal var downloadObserver: DownloadObserver? = null

    init {
        // Each tracker state change is mapped and folded into the OVP state machine before it
        // reaches the observer, so the observer sees an item whose OVP state is already recorded.
        tracker.registerDownloadCallback(object : DownloadTracker.OnDownloadListener {

            override fun onDownloadStateChanged(download: Download) {
                val downloadItem = mapDownloadItem(download)
                updateInternalDownloadStateChanged(downloadItem)

                // Remove the item from initialising state once the download state changes and the
                // item will be returned in downloads once it reach the right download state
                if (downloadItem.state != DownloadState.Initialising) {
                    downloadInInitialisingState.remove(downloadItem.contentId)
                }

                downloadObserver?.onDownloadStateChanged(downloadItem)
            }

            override fun onDownloadProgressChanged(download: Download) {
                downloadObserver?.onProgressUpdate(mapDownloadItem(download))
            }
        }
        )

        // Blocks construction until the persisted OVP states are loaded, so getPendingDeletion and
        // deleteDownload see them from the first call.
        threadScope.runInBackgroundBlocking {
            // Restore the persisted OVP states
            databases.offlineDb.offlineStateDao().all().forEach { offlineState ->
                offlineStates[offlineState.uniqueId] = offlineState
            }
        }

        // Downloads left in the queued state are resumed by id at start-up; downloads in every
        // other state are left as the tracker has them.
        val pendingDownloads = tracker.allDownloads.filter { it.state == Download.STATE_QUEUED }
        for (download in pendingDownloads) {
            tracker.resumeDownload(download.request.id)
        }
        // Registers the offline-playback receiver with the context taken from the container's
        // ContextWrapper.
        handleOfflinePlayback(kodein.direct.instance())

        databases.registerDatabaseObservable(
            object : DatabaseObservable {
                override fun onDatabaseChanged(db: String, table: String, id: String?) {
                    // Only changes to the offline table carry bookmarks. The row id is used both
                    // as the offlineBookmarks key and for the tracker lookup.
                    if (table == "offline") {
                        if (CvsdkLog.enabled) {
                            CvsdkLog.delegate.println(Log.VERBOSE, log, null, "Database changed [$db, $table, $id]. Updating bookmark.")
                        }
                        // A change without a row id cannot be matched to a download, so it is
                        // ignored.
                        if (id == null)
                            return

                        // Retrieve the updated info
                        val offlineInfo = databases.offlineDb.offlineInfoDao().get(id) ?: return

                        // Store the new info
                        offlineBookmarks[id] = Bookmark(offlineInfo.bookmark.toLong(), offlineInfo.timestamp)

                        // Use it to create a downloadItem that we will notify of
                        val download = tracker.getDownload(id)

                        if (download == null)
                            return

                        val downloadItem = mapDownloadItem(download = download)
                        // The mapped item already carries the new bookmark. It is delivered as a
                        // progress update on the foreground thread.
                        threadScope.runInForeground { downloadObserver?.onProgressUpdate(downloadItem) }
                    }
                    else {
                        if (CvsdkLog.enabled) {
                            CvsdkLog.delegate.println(Log.VERBOSE, log, null, "Database changed [$db, $table, $id]. No action required.")
                        }
                    }
                }

                override fun onDestructiveDatabaseMigration(db: String) {
                    // Only a destructive migration of offline.db deletes every download; for any
                    // other database name the event is only logged.
                    if (db == "offline.db") {
                        if (CvsdkLog.enabled) {
                            CvsdkLog.delegate.println(Log.WARN, log, null, "Downgrade migration detected. Deleting all downloads.")
                        }
                        deleteAllDownloads(callback = {})
                    } else {
                        if (CvsdkLog.enabled) {
                            CvsdkLog.delegate.println(Log.INFO, log, null, "Downgrade migration detected for $db. No action required.")
                        }
                    }
                }
            }
        )
    }

    /**
     * Listens on a local broadcast action for licences used at playback time and re-initialises
     * each one through the licence manager. The result is cached by its content id, and the
     * matching download's state is re-sent so the observer sees refreshed licence dates.
     */
    private fun handleOfflinePlayback(contextWrapper: ContextWrapper) {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                @Suppress("DEPRECATION")
                val offlineLicence: OfflineLicense =
                    intent.getParcelableExtra("offline_license") ?: return
                val licence = offlineLicenseManager.initializedPlayback(offlineLicence.contentId)
                    ?: return
                offlineLicenses[licence.contentId] = licence
                // The licence content id is compared with each tracker request URI, which matches
                // the key used for offlineLicenses.
                val download = tracker.allDownloads.find { it.request.uri.toString() == licence.contentId }
                    ?: return
                downloadObserver?.onDownloadStateChanged(mapDownloadItem(download))
            }
        }
        LocalBroadcastManager.getInstance(contextWrapper.context)
            .registerReceiver(receiver, IntentFilter("com.sky.core.player.sdk.downloads.actions.OFFLINE_PLAYBACK"))
    }

    /**
     * Runs on the IO scope and calls back once all the work ends. With forceDelete, each item is
     * removed from the tracker and its OVP state is dropped without contacting OVP. Otherwise each
     * item goes through deleteDownload, and the call waits for the batch coroutine.
     */
    override fun deleteAllDownloads(forceDelete: Boolean, callback: () -> Unit) {
        ioScope.launch {
            // Takes a snapshot list, so later changes to the tracker don't affect the loop.
            val downloads = getDownloads().toList()
            if (forceDelete) {
                downloads.forEach { downloadItem ->
                    removeDownload(downloadItem)
                    removeDownloadState(downloadItem)
                }
            } else if (downloads.isNotEmpty()) {
                // The empty check matters because executeBatchDeletePendingDownloads only resumes
                // from an item's callback, and an empty list would never provide one.
                executeBatchDeletePendingDownloads(downloads)
            }
            callback()
        }
    }

    /**
     * Builds the visible list from tracker downloads. It drops items mapped as Deleted and items
     * equal to a pending-deletion item, then adds initialising items whose content id the tracker
     * doesn't yet hold, so each content id appears once. Example: the tracker holds A Downloading
     * and B mapped as Deleted, while A and C are initialising; the result is the tracker's A and
     * the initialising C.
     */
    override fun getDownloads(): Array<DownloadItem> {
        val downloadItems = tracker.allDownloads
            .asSequence()
            .map(::mapDownloadItem)
            .filterNot { it.state == DownloadState.Deleted }
            // Remove pending deletion
            .minus(getPendingDeletion())
            .map { item ->
                item.contentId to item
            }
            .toMap()
            .toMutableMap()

        // Add download objects in initialising state
        downloadInInitialisingState.asSequence()
            .filterNot { item ->
                downloadItems.containsKey(item.key)
            }
            .forEach { item ->
                downloadItems[item.key] = item.value
            }

        return downloadItems.values.toTypedArray()
    }

    /**
     * Registers an Initialising item and tells the observer at once, then continues on a
     * background thread. The caller's callback completes only after the tracker has accepted the
     * request.
     */
    override fun startDownload(
        downloadOptions: DownloadOptions,
        callback: Completable<DownloadItem, DownloadError>
    ) {
        // A second start for a content id that is still initialising fails. It keeps the first
        // attempt's entry, which is why removeInitialisingState is false.
        if (downloadInInitialisingState[downloadOptions.contentId] != null) {
            // An initialisation for this content is already in progress
            notifyError("Download initialisation in progress", downloadOptions.contentId, null, null, callback, false)
            return
        }
        val initialising = DownloadItem(downloadOptions.contentId)
        downloadInInitialisingState[downloadOptions.contentId] = initialising

        // Inform downloadObserver of new download in initialising state
        downloadObserver?.onDownloadStateChanged(initialising)

        // Wraps the caller's callback so that every failure path also clears the initialising
        // entry, including failures that don't go through notifyError.
        val downloadCompletable = Completable<DownloadItem, DownloadError>(
            { downloadItem -> callback.onComplete(downloadItem) },
            { error ->
                downloadInInitialisingState.remove(downloadOptions.contentId)
                callback.onError(error)
            }
        )
        threadScope.runInBackground {
            checkMinimumFreeDiskSpace(downloadOptions, downloadCompletable) {
                initiateDownload(downloadOptions, downloadCompletable)
            }
        }
    }

    /**
     * Reads the free space of the downloads directory from StatFs as block size times available
     * blocks. Example: 4096-byte blocks with 250000 available give 1024000000 bytes, so a
     * threshold of 2000000000 fails with a warning, while 500000000 calls next. Thresholds below
     * -1 skip the check, and -1 or 0 can never fail it because the product is never negative.
     */
    internal fun checkMinimumFreeDiskSpace(
        options: DownloadOptions,
        callback: Completable<in DownloadItem, in DownloadError>,
        next: () -> Unit
    ) {
        val downloadsDirectory: File = kodein.direct.instance(tag = "downloads")
        val statFs: StatFs = kodein.direct.instance(arg = downloadsDirectory)
        val availableBytes = statFs.blockSizeLong * statFs.availableBlocksLong
        if (options.minimumFreeDiskSpaceToTryDownloadInBytes >= -1L &&
            availableBytes < options.minimumFreeDiskSpaceToTryDownloadInBytes
        ) {
            val message = "Download of ${options.contentId} cannot be initiated. Minimum free space in disk reached. " +
                "Current: $availableBytes bytes. Threshold: ${options.minimumFreeDiskSpaceToTryDownloadInBytes} bytes."
            if (CvsdkLog.enabled) {
                CvsdkLog.delegate.println(Log.WARN, log, null, message)
            }
            // The current initialising item is passed, so the posted error carries it with state
            // Failed.
            notifyError(message, options.contentId, downloadInInitialisingState[options.contentId], null, callback)
        } else {
            next()
        }
    }

    /**
     * Logs the message, optionally clears the initialising entry, and posts the error to callback
     * on the foreground thread. The posted error holds a Failed copy of download, while the
     * returned error keeps the item as given. With a TrackSelectionCancelledException cause
     * nothing is posted, though the entry is still cleared.
     */
    internal fun notifyError(
        message: String,
        contentId: String,
        download: DownloadItem?,
        cause: Exception?,
        callback: Completable<in DownloadItem, in DownloadError>,
        removeInitialisingState: Boolean = true
    ): DownloadError {
        if (CvsdkLog.enabled) {
            CvsdkLog.delegate.println(Log.WARN, log, cause, message)
        }
        if (removeInitialisingState) {
            downloadInInitialisingState.remove(contentId)
        }
        val error = DownloadError(contentId, message, download?.copy(state = DownloadState.Failed), cause)
        // A cancelled track selection is not reported as a failure
        if (cause !is TrackSelectionCancelledException) {
            threadScope.runInForeground { callback.onError(error) }
        }
        return DownloadError(contentId, message, download, cause)
    }

    /**
     * Asks OVP to delete the transaction named by downloadItem.id. Success drops the stored OVP
     * state, and so does a 4xx failure. Other failures keep the state, so the item stays listed by
     * getPendingDeletion for a later retry.
     */
    private fun deleteOvpDownload(downloadItem: DownloadItem, callback: Completable<in String, in OvpException>?) {
        // Delete the OVP download
        if (CvsdkLog.enabled) {
            CvsdkLog.delegate.println(Log.INFO, log, null, "performing deleteOvpDownload (${downloadItem.id})")
        }
        ovpIntegrationProvider.deleteSingleDownload(
            downloadItem.id,
            Completable(
                { message: String ->
                    removeDownloadState(downloadItem = downloadItem)
                    callback?.onComplete?.invoke(message)
                },
                { e: OvpException ->
                    if (CvsdkLog.enabled) {
                        CvsdkLog.delegate.println(Log.DEBUG, log, e, "Failed to delete ovp download")
                    }
                    if (e.httpErrorCode in 400..499) {
                        if (CvsdkLog.enabled) {
                            CvsdkLog.delegate.println(Log.DEBUG, log, null, "One of the orphan downloads errored due to 4xx HTTP error code. DownloadItem: $downloadItem")
                        }

                        // Discard the local state on 4xx errors
                        removeDownloadState(downloadItem = downloadItem)
                    }

                    callback?.onError?.invoke(e)
                }
            )
        )
    }

    /**
     * Removes the local files and licence, then drives the OVP state machine from the item's
     * stored or derived OVP state. Downloaded and DownloadInProgress first persist PendingDelete
     * or PendingCancellation and recurse; the pending states then call OVP delete or cancel, so a
     * failed call leaves a record that getPendingDeletion finds. Example: a Paused item with no
     * stored state derives DownloadInProgress, becomes PendingCancellation, and the second pass
     * calls cancelOvpDownload.
     */
    override fun deleteDownload(assetToRemove: DownloadItem, callback: Completable<String, Exception>?) {
        removeDownload(assetToRemove)
        releaseLicenseIfRequired(assetToRemove)
        // update the ovp state based on previous state
        val currentOvpState = getOfflineStateOrDefault(assetToRemove).ovpState

        when (currentOvpState) {
            OvpDownloadState.Downloaded -> {
                // We update ovp state to pending deletion and try to delete it
                updateOvpDownloadState(assetToRemove, OvpDownloadState.PendingDelete)
                // The second pass reads the PendingDelete state just stored and takes the branch
                // below.
                deleteDownload(assetToRemove, callback)
            }
            OvpDownloadState.PendingDelete -> {
                // We know that there was an attempt to delete this from ovp, try again
                deleteOvpDownload(
                    assetToRemove,
                    Completable<String, OvpException>(
                        { message: String ->
                            removeDownloadState(assetToRemove)
                            callback?.onComplete?.invoke(message)
                        },
                        { ovpException: OvpException ->
                            removeLocalDownloadOn4xxException(ovpException, assetToRemove)
                            callback?.onError?.invoke(ovpException)
                        }
                    )
                )
            }
            OvpDownloadState.DownloadInProgress -> {
                // We update ovp state to pending cancellation and try to delete
                updateOvpDownloadState(assetToRemove, OvpDownloadState.PendingCancellation)
                deleteDownload(assetToRemove, callback)
            }
            OvpDownloadState.PendingCancellation -> {
                // We know that there was an attempt to cancel from ovp, try again
                cancelOvpDownload(
                    assetToRemove,
                    Completable<String, OvpException>(
                        { message: String ->
                            removeDownloadState(assetToRemove)
                            callback?.onComplete?.invoke(message)
                        },
                        { ovpException: OvpException ->
                            removeLocalDownloadOn4xxException(ovpException, assetToRemove)
                            callback?.onError?.invoke(ovpException)
                        }
                    )
                )
            }
        }
    }

    /**
     * Retries the OVP calls for every item whose stored state is PendingDelete or
     * PendingCancellation. When nothing is pending, onFinished runs on the calling thread;
     * otherwise it runs from the IO scope after the batch resumes.
     */
    override fun deletePendingDownloads(onFinished: () -> Unit) {
        val pendingDownloads = getPendingDeletion()
        if (pendingDownloads.isEmpty()) {
            onFinished()
        } else {
            ioScope.launch {
                executeBatchDeletePendingDownloads(pendingDownloads)
                onFinished()
            }
        }
    }

    /**
     * The coroutine resumes only from a callback of the item at the last index, whether it succeeds
     * or fails; failures are logged, and other items never resume it.
     */
    internal suspend fun executeBatchDeletePendingDownloads(pendingDownloads: List<DownloadItem>): Boolean = suspendCoroutine { continuation ->
        pendingDownloads.forEachIndexed { index, downloadItem ->
            deleteDownload(
                downloadItem,
                Completable<String, Exception>(
                    { _: String ->
                        // Resume once the last item has been deleted
                        if (index == pendingDownloads.lastIndex) {
                            continuation.resume(true)
                        }
                    },
                    { e: Exception ->
                        if (CvsdkLog.enabled) {
                            CvsdkLog.delegate.println(Log.WARN, log, e, "Failed to delete pending download")
                        }
                        if (index == pendingDownloads.lastIndex) {
                            continuation.resume(false)
                        }
                    }
                )
            )
        }
    }

    /**
     * Returns rebuilt items with state Deleted for each stored OVP state awaiting deletion or
     * cancellation; tracker items are not consulted.
     */
    override fun getPendingDeletion(): List<DownloadItem> = getDownloadItemByOvpDownloadState(OvpDownloadState.PendingDelete, OvpDownloadState.PendingCancellation)

    override fun addDownloadObserver(downloadObserver: DownloadObserver) {
        this.downloadObserver = downloadObserver
    }

    override fun clearDownloadObserver() {
        downloadObserver = null
    }

    override fun addDatabaseObserver(databaseObserver: DatabaseObserver) {
    }

    override fun clearDatabaseObserver() {
    }

    @VisibleForTesting
    fun removeDownload(assetToRemove: DownloadItem) {
        val download = tracker.getDownload(assetToRemove.contentId)
        if (download == null)
            return
        releaseLicenseIfRequired(assetToRemove)
        tracker.removeDownload(assetToRemove.contentId)
        threadScope.runInBackgroundBlocking { databases.offlineDb.offlineInfoDao().delete(OfflineInfo(assetToRemove.contentId, 0)) }
        offlineBookmarks.remove(assetToRemove.contentId)
    }

    override fun pauseDownload(assetToPause: DownloadItem) {
        tracker.pauseDownload(assetToPause.contentId)
    }

    override fun resumeDownload(assetToPause: DownloadItem) {
        tracker.resumeDownload(assetToPause.contentId)
    }

    override fun refreshRequirements() {
        tracker.refreshRequirements()
    }

    override fun finaliseInDebugMode(finalise: Boolean) {
        this.finaliseInDebugMode = finalise
    }

    /**
     * Lets callers report a finished download to OVP directly, with their own callback.
     */
    fun onDownloadEnded(downloadItem: DownloadItem, callback: Completable<in String, in OvpException>?) {
        finaliseOvpDownload(downloadItem, callback)
    }

    @VisibleForTesting
    fun createOfflineData(contentId: String, metadata: HashMap<String, String>? = HashMap()) {
        threadScope.runInBackgroundBlocking {
            val bookmark = offlineBookmarks[contentId]?.time?.toInt() ?: 0
            val record = OfflineInfo(contentId, bookmark, System.currentTimeMillis(), metadata)
            databases.offlineDb.offlineInfoDao().createOrUpdate(record)
        }
    }

    /**
     * Falls back to a state derived from the tracker state when none is stored. Downloading,
     * Paused and Queued map to DownloadInProgress and every other state maps to Downloaded, which
     * decides whether deleteDownload cancels or deletes with OVP.
     */
    private fun getOfflineStateOrDefault(downloadItem: DownloadItem): OfflineState = offlineStates[downloadItem.uniqueId] ?: OfflineState(
        downloadItem.contentId,
        downloadItem.id,
        downloadItem.assetId,
        downloadItem.url,
        downloadItem.state,
        when (downloadItem.state) {
            DownloadState.Downloading, DownloadState.Paused, DownloadState.Queued -> OvpDownloadState.DownloadInProgress
            else -> OvpDownloadState.Downloaded
        }
    )

    /**
     * When no states are given, every stored entry is returned.
     */
    internal fun getDownloadItemByOvpDownloadState(vararg states: OvpDownloadState): List<DownloadItem> {
        // As there is no need for additional fields provided in offlineState for this case,
        // a DownloadItem is recreated using the state that is filtered in the arguments.
        // Keep in mind there is no guarantee to get a valid DownloadState from this flow.

        val downloadItems = mutableListOf<DownloadItem>()

        offlineStates
            .filterValues { states.isEmpty() || states.contains(it.ovpState) }
            .forEach { (_, offlineState) ->
                // Only fields needed for OVP unenrollment and DownloadItem identifiers are necessary
                downloadItems.add(
                    DownloadItem(
                        offlineState.transactionId,
                        offlineState.url,
                        offlineState.contentId,
                        offlineState.assetId,
                        DownloadState.Deleted,
                        OVP.Transport.DASH
                    )
                )
            }

        return downloadItems
    }

    /**
     * Shared by both pending branches of deleteDownload. A 4xx code drops the stored OVP state;
     * any other code keeps it, so the item remains pending for a retry.
     */
    internal fun removeLocalDownloadOn4xxException(e: OvpException, assetToRemove: DownloadItem) {
        if (CvsdkLog.enabled) {
            CvsdkLog.delegate.println(Log.WARN, log, e, "OvpException detected. Asset: $assetToRemove")
        }
        if (e.httpErrorCode in 400..499) {
            if (CvsdkLog.enabled) {
                CvsdkLog.delegate.println(Log.WARN, log, null, "Discarding local data because it is 4xx http error code. Asset: $assetToRemove")
            }
            removeDownloadState(assetToRemove)
        } else {
            // Some unknown error, we keep the local data and retry later
            if (CvsdkLog.enabled) {
                CvsdkLog.delegate.println(Log.WARN, log, null, "Keep local data. Retry later. Asset: $assetToRemove")
            }
        }
    }

    /**
     * Calls OVP initiate, then prepares a DownloadHelper on the foreground thread for the stream
     * with the highest CDN priority. An OVP failure is reported with no item attached.
     */
    internal fun initiateDownload(downloadOptions: DownloadOptions, callback: Completable<in DownloadItem, in DownloadError>) {
        ovpIntegrationProvider.initiateDownload(
            downloadOptions.contentId,
            downloadOptions.personaMaturityRating,
            Completable<InitiateDownloadResponse, OvpException>(
                { downloadResponse ->
                    val url = downloadResponse.streamUrlWithHighestCdnPriority
                    val drmType = downloadResponse.protection.type
                    // A fresh item is used if the initialising entry was removed in the meantime. It takes OVP's
                    // transaction, stream and asset, which the OVP finalise, cancel and delete calls name.
                    val download = (downloadInInitialisingState[downloadOptions.contentId] ?: DownloadItem(downloadOptions.contentId)).copy(
                        id = downloadResponse.transactionId, url = url, assetId = downloadResponse.protection.assetId ?: "",
                        transport = OVP.Transport.valueOf(downloadResponse.asset.format.transport)
                    )
                    // Transport HSS maps to mime type ss, HLS to hls, and anything else to dash.
                    // OVP.Transport.valueOf above throws for a transport string that names no
                    // constant.
                    val mimeType = when (downloadResponse.asset.format.transport) { "HSS" -> "ss"; "HLS" -> "hls"; else -> "dash" }
                    threadScope.runInForeground {
                        // A prepared helper starts track selection using the DRM type from the OVP
                        // protection; a prepare failure is reported with the item that carries
                        // OVP's ids.
                        tracker.createDownloadHelper(url, mimeType).prepare(object : DownloadHelper.Callback {
                            override fun onPrepared(helper: DownloadHelper, tracksInfoAvailable: Boolean) {
                                requestTrackSelection(
                                    helper,
                                    downloadOptions,
                                    drmType,
                                    handleTrackSelectionResponse(helper, downloadResponse, downloadOptions, download, url, callback)
                                )
                            }

                            override fun onPrepareError(helper: DownloadHelper, e: IOException) {
                                notifyError(e.message ?: "Download helper failure", downloadOptions.contentId, download, e, callback)
                            }
                        })
                    }
                },
                { e: OvpException ->
                    notifyError(e.message ?: "OVP error", downloadOptions.contentId, null, e, callback)
                }
            )
        )
    }

    /**
     * Builds the selectable tracks using the software-decoding flag resolved for this DRM type and
     * hands them to the caller's track selector, whose answer goes to callback.
     */
    private fun requestTrackSelection(
        helper: DownloadHelper,
        downloadOptions: DownloadOptions,
        drmType: DrmType,
        callback: Completable<Set<Track>, Exception>
    ) {
        val tracks = util.tracksFromDownloadHelper(helper, resolveForceSoftwareBackedDrmKeyDecoding(downloadOptions, drmType))
        downloadOptions.trackSelector.onTrackSelectionRequested(tracks, callback)
    }

    /**
     * INTERNAL_ALLOWLIST forces software-backed key decoding only when the current device is found
     * revoked for the DRM type; the other two modes fix the flag to true or false.
     */
    private fun resolveForceSoftwareBackedDrmKeyDecoding(downloadOptions: DownloadOptions, drmType: DrmType): Boolean =
        when (downloadOptions.drmSecurityLevelMode) {
            DrmSecurityLevelMode.INTERNAL_ALLOWLIST -> {
                isCurrentDeviceRevoked(
                    kodein.direct.instance(),
                    kodein.direct.instance(),
                    drmType
                )
            }
            DrmSecurityLevelMode.FORCE_SW_DECODING -> true
            DrmSecurityLevelMode.USE_MAX_DEVICE_LEVEL -> false
        }

    private fun isCurrentDeviceRevoked(
        contextWrapper: ContextWrapper,
        buildPropProvider: BuildPropProvider,
        drmType: DrmType
    ): Boolean = findRevokedDevice(contextWrapper, buildPropProvider, drmType) != null

    /**
     * On selection, this applies the chosen tracks as overrides on the helper and acquires the
     * licence. It then rebuilds the helper's request with the item parcelled into its data and
     * hands that request to the tracker before completing. The tracker request is created only
     * after licence acquisition succeeds, so a licence failure never adds a request.
     */
    private fun handleTrackSelectionResponse(
        helper: DownloadHelper,
        downloadResponse: InitiateDownloadResponse,
        downloadOptions: DownloadOptions,
        download: DownloadItem,
        url: String,
        callback: Completable<in DownloadItem, in DownloadError>
    ): Completable<Set<Track>, Exception> = Completable(
        { selectedTracks: Set<Track> ->
            tracker.setUpSelectionOverrides(helper, util.generateMediaTrackMap(selectedTracks))
            acquireLicense(
                helper,
                downloadResponse,
                downloadOptions,
                download,
                url,
                Completable<DownloadItem, DownloadError>(
                    { downloadItem ->
                        val downloadRequest = modifyDownloadRequest(helper.getDownloadRequest(downloadItem.contentId, null), downloadItem)
                        // The request id is the content id, which is how tracker lookups by
                        // content id find this download later.
                        tracker.addDownloadRequest(downloadRequest)
                        callback.onComplete(downloadItem)
                    },
                    { error -> callback.onError(error) }
                )
            )
        },
        { e: Exception ->
            notifyError(e.message ?: "Track selection failed", downloadOptions.contentId, download, e, callback)
        }
    )

    /**
     * Without a licence acquisition URL, the item completes unchanged and has no licence
     * information. Otherwise the licence download and request building run on a background thread.
     * Any exception there, including one for an unsupported DRM type, is reported through
     * notifyError.
     */
    private fun acquireLicense(
        helper: DownloadHelper,
        downloadResponse: InitiateDownloadResponse,
        downloadOptions: DownloadOptions,
        download: DownloadItem,
        url: String,
        callback: Completable<in DownloadItem, in DownloadError>
    ) {
        val licenceAcquisitionUrl = downloadResponse.protection.licenceAcquisitionUrl
        if (licenceAcquisitionUrl != null) {
            threadScope.runInBackground {
                try {
                    downloadLicense(downloadOptions, downloadResponse.protection.type, helper, licenceAcquisitionUrl, url)
                    // The request is read after the licence download, and its stream keys are
                    // recorded in the licence metadata.
                    val streamKeyRequest = helper.getDownloadRequest(download.contentId, null)
                    callback.onComplete(updateDownloadItemLicenseInfo(download, url, streamKeyRequest, downloadResponse, downloadOptions))
                } catch (e: Exception) {
                    notifyError(e.message ?: "License acquisition failed", downloadOptions.contentId, download, e, callback)
                }
            }
        } else {
            callback.onComplete(download)
        }
    }

    /**
     * Only Widevine fetches a licence, using the same software-decoding choice as the track
     * listing. None does nothing, and any other type throws UnsupportedOperationException.
     */
    internal fun downloadLicense(
        downloadOptions: DownloadOptions,
        drmType: DrmType,
        downloadHelper: DownloadHelper,
        licenseUri: String,
        contentUri: String
    ) {
        when (drmType) {
            DrmType.Widevine -> {
                val drmConfig = DrmConfig(
                    KeySystem.Widevine, licenseServerUrl = licenseUri,
                    forceSoftwareBackedDrmKeyDecoding = resolveForceSoftwareBackedDrmKeyDecoding(downloadOptions, drmType)
                )
                val drmLicense = offlineLicenseManager.download(
                    downloadHelper,
                    drmConfig,
                    contentUri
                ) ?: return

                // The cached copy drops the licence bytes; mapDownloadItem and
                // releaseLicenseIfRequired read only its dates and key system.
                offlineLicenses[contentUri] = drmLicense.copy(data = byteArrayOf())
            }
            DrmType.None -> {}
            else -> throw UnsupportedOperationException("Unsupported protection type $drmType")
        }
    }

    /**
     * Copies the id, URI, mime type, cache key, key set id and stream keys from the helper's
     * request, and replaces its data with a DownloadItemData parcel. mapDownloadItem reads that
     * parcel back, so both sides must write and read the same Parcelable.
     */
    internal fun modifyDownloadRequest(tempDownloadRequest: DownloadRequest, downloadItem: DownloadItem): DownloadRequest {
        val downloadRequestBuilder = DownloadRequest.Builder(tempDownloadRequest.id, tempDownloadRequest.uri)
            .setMimeType(tempDownloadRequest.mimeType)
            .setCustomCacheKey(tempDownloadRequest.customCacheKey)
            .setKeySetId(tempDownloadRequest.keySetId)
            .setStreamKeys(tempDownloadRequest.streamKeys)

        val downloadItemData = DownloadItemData().from(downloadItem)
        // The parcel is marshalled to bytes and recycled before the bytes are attached to the
        // request.
        val parcel = Parcel.obtain()
        parcel.writeParcelable(downloadItemData, 0)
        val download = parcel.marshall()
        parcel.recycle()

        return downloadRequestBuilder
            .setData(download)
            .build()
    }

    /**
     * Rebuilds a DownloadItem from the parcel stored in the request data and refreshes it with the
     * tracker's Download. It then overlays licence dates and the cached bookmark.
     */
    internal fun mapDownloadItem(download: Download): DownloadItem {
        val data = download.request.data
        val parcel = Parcel.obtain()
        parcel.unmarshall(data, 0, data.size)
        // unmarshall leaves the read position at the end, so it is reset before reading.
        parcel.setDataPosition(0)
        @Suppress("DEPRECATION")
        val downloadItemData = parcel.readParcelable<DownloadItemData>(DownloadItemData::class.java.classLoader)
            ?: throw InstantiationException("Unable to expand ${DownloadItemData::class.java.name}")
        parcel.recycle()

        // When a licence is cached for the request URI and the item already has licence
        // information, its dates are replaced, with -1 meaning no date. An item whose licence is
        // not valid then becomes Expired. Example: expiresOnMillis of -1 gives a null expiry date.
        val downloadItem = downloadItemData.update(download).to().let { orgDownloadItem ->
            offlineLicenses[download.request.uri.toString()]?.let {
                orgDownloadItem.copy(
                    licenseInformation = orgDownloadItem.licenseInformation?.copy(
                        validFrom = it.validFromMillis.takeIf { c -> c != -1L }?.let { from -> Date(from) },
                        expiresOn = it.expiresOnMillis.takeIf { c -> c != -1L }?.let { from -> Date(from) }
                    )
                )
            }?.let {
                if (it.licenseInformation?.isValid() == false) it.copy(state = DownloadState.Expired) else it
            } ?: orgDownloadItem
        }

        // The bookmark is applied last, so Expired items keep it too.
        return offlineBookmarks[downloadItem.contentId]?.let {
            downloadItem.copy(bookmark = it)
        } ?: downloadItem
    }

    /**
     * Builds licence information only when downloadLicense cached a licence for url. Its metadata
     * records the stream keys as group/period/stream triples, the DRM type and the security level
     * mode. Example: keys (0,0,1) and (1,0,0) give stream-keys 0/0/1,1/0/0.
     */
    internal fun updateDownloadItemLicenseInfo(
        downloadItem: DownloadItem,
        url: String,
        streamKeyRequest: DownloadRequest,
        downloadResponse: InitiateDownloadResponse,
        downloadOptions: DownloadOptions
    ): DownloadItem = offlineLicenses[url]?.let {
        val metaData = HashMap<String, String>()
        metaData["stream-keys"] = streamKeyRequest.streamKeys.joinToString(",") {
            "${it.groupIndex}/${it.periodIndex}/${it.streamIndex}"
        }
        // releaseLicenseIfRequired matches this value against DrmType names when the key system
        // cannot be mapped.
        metaData["drm-type"] = downloadResponse.protection.type.toString()
        metaData["drm-security-level-type"] = downloadOptions.drmSecurityLevelMode.toString()
        val license = DownloadLicenseInformation(
            it.validFromMillis.takeIf { c -> c != -1L }?.let { from -> Date(from) },
            it.expiresOnMillis.takeIf { c -> c != -1L }?.let { from -> Date(from) },
            metaData
        )
        downloadItem.copy(licenseInformation = license)
    } ?: downloadItem

    /**
     * Runs under the instance lock, so concurrent tracker callbacks apply these checks one at a
     * time.
     */
    @Synchronized
    private fun updateInternalDownloadStateChanged(downloadItem: DownloadItem) {
        val isInProgress = downloadItem.state == DownloadState.Queued ||
            downloadItem.state == DownloadState.Paused ||
            downloadItem.state == DownloadState.Downloading

        // The first in-progress report for an item persists DownloadInProgress, so a later
        // deletion knows to cancel with OVP.
        if (isInProgress && !offlineStates.containsKey(downloadItem.uniqueId)) {
            updateOvpDownloadState(downloadItem, OvpDownloadState.DownloadInProgress)
        } else {
            if (isInProgress && offlineStates[downloadItem.uniqueId]?.ovpState == OvpDownloadState.PendingCancellation) {
                // A deletion was requested while the download was in progress, so retry the cancellation
                deleteDownload(downloadItem)
                return
            }

            // Finalising happens only on the move from a stored DownloadInProgress to Downloaded.
            // A repeated Downloaded event finds the state already Downloaded and does nothing.
            if (downloadItem.state == DownloadState.Downloaded &&
                offlineStates[downloadItem.uniqueId]?.ovpState == OvpDownloadState.DownloadInProgress
            ) {
                updateOvpDownloadState(downloadItem, OvpDownloadState.Downloaded) {
                    // After we store the download as completed, we notify OVP that it is finalised
                    finaliseOvpDownload(downloadItem, null)
                }
            }
        }
    }

    /**
     * Reports the transaction id to OVP as finished. Failures are logged and passed on, but the
     * stored OVP state is not changed here.
     */
    private fun finaliseOvpDownload(downloadItem: DownloadItem, callback: Completable<in String, in OvpException>?) {
        // Notify download complete to OVP
        if (CvsdkLog.enabled) {
            CvsdkLog.delegate.println(Log.INFO, log, null, "performing finaliseOvpDownload (${downloadItem.id})")
        }
        ovpIntegrationProvider.finaliseDownload(
            downloadItem.id,
            Completable({ message: String ->
                callback?.onComplete?.invoke(message)
            }, { e: OvpException ->
                if (CvsdkLog.enabled) {
                    CvsdkLog.delegate.println(Log.DEBUG, log, e, "failed to complete ovp finalise download")
                }
                callback?.onError?.invoke(e)
            })
        )
    }

    /**
     * Handles results the same way as deleteOvpDownload but uses the OVP cancel call, which the
     * PendingCancellation path takes.
     */
    private fun cancelOvpDownload(downloadItem: DownloadItem, callback: Completable<in String, in OvpException>?) {
        // Cancel the OVP download
        if (CvsdkLog.enabled) {
            CvsdkLog.delegate.println(Log.INFO, log, null, "performing cancelOvpDownload (${downloadItem.id})")
        }
        ovpIntegrationProvider.cancelDownload(
            downloadItem.id,
            Completable(
                { message: String ->
                    removeDownloadState(downloadItem = downloadItem)
                    callback?.onComplete?.invoke(message)
                },
                { e: OvpException ->
                    if (CvsdkLog.enabled) {
                        CvsdkLog.delegate.println(Log.DEBUG, log, e, "Failed to cancel ovp download")
                    }
                    if (e.httpErrorCode in 400..499) {
                        if (CvsdkLog.enabled) {
                            CvsdkLog.delegate.println(Log.DEBUG, log, null, "One of the orphan downloads errored due to 4xx HTTP error code. DownloadItem: $downloadItem")
                        }

                        // Discard the local state on 4xx errors
                        removeDownloadState(downloadItem = downloadItem)
                    }

                    callback?.onError?.invoke(e)
                }
            )
        )
    }

    /**
     * Removes the in-memory entry first and touches the database only if an entry existed.
     * postUpdateAction then runs with the content id after the delete, inside the blocking
     * background call, and is skipped when no entry existed.
     */
    internal fun removeDownloadState(downloadItem: DownloadItem, postUpdateAction: (String) -> Unit = {}) {
        // Remove the ovp state
        if (CvsdkLog.enabled) {
            CvsdkLog.delegate.println(Log.INFO, log, null, "removeDownloadState (${downloadItem.contentId})")
        }
        val offlineState = offlineStates.remove(downloadItem.uniqueId)
        if (offlineState != null) {
            threadScope.runInBackgroundBlocking {
                databases.offlineDb.offlineStateDao().delete(offlineState)
                postUpdateAction(downloadItem.contentId)
            }
        }
    }

    /**
     * Replaces the in-memory entry, then writes it and passes the DAO result as a string to
     * postUpdateAction. The record keeps the item's current tracker state alongside the OVP state.
     */
    private fun updateOvpDownloadState(downloadItem: DownloadItem, state: OvpDownloadState, postUpdateAction: (String) -> Unit = {}) {
        // Update the ovp state
        if (CvsdkLog.enabled) {
            CvsdkLog.delegate.println(Log.INFO, log, null, "updateOvpDownloadState (${downloadItem.contentId}) to $state")
        }
        val offlineState = OfflineState(downloadItem.contentId, downloadItem.id, downloadItem.assetId, downloadItem.url, downloadItem.state, state)
        offlineStates[downloadItem.uniqueId] = offlineState
        threadScope.runInBackgroundBlocking { postUpdateAction(databases.offlineDb.offlineStateDao().createOrUpdate(offlineState).toString()) }
    }

    /**
     * Looks up the cached licence by the item URL; when none is cached there is nothing to
     * release. The DRM type comes from the licence's key system UUID, or else from the drm-type
     * metadata entry. UUID.fromString throws for a malformed key system string.
     */
    private fun releaseLicenseIfRequired(assetToRemove: DownloadItem) {
        val licence = offlineLicenses[assetToRemove.url] ?: return
        val keySystem = UUID.fromString(licence.keySystem)
        val drmType = KeySystem.fromUuid(keySystem)?.let {
            when (it) {
                KeySystem.Widevine -> DrmType.Widevine
                KeySystem.PlayReady -> DrmType.PlayReady
            }
        } ?: assetToRemove.licenseInformation?.offlineMetaData?.get("drm-type")?.let { name ->
            DrmType.values().find { item -> item.name == name }
        }
        if (drmType != null) {
            releaseLicense(drmType, assetToRemove.url)
        } else {
            if (CvsdkLog.enabled) {
                CvsdkLog.delegate.println(Log.DEBUG, log, null, "Can't release license for ${assetToRemove.contentId}: unable to determine DrmType")
            }
        }
    }

    /**
     * The cached licence is forgotten only when the manager reports a successful release, so after
     * a failed release it stays available for another attempt.
     */
    private fun releaseLicense(drmType: DrmType, contentUri: String) {
        when (drmType) {
            DrmType.Widevine -> {
                val result = offlineLicenseManager.release(contentUri)
                if (result) {
                    offlineLicenses.remove(contentUri)
                }
            }
            DrmType.None -> return
            else -> throw UnsupportedOperationException("Unsupported protection type $drmType")
        }
    }

}
