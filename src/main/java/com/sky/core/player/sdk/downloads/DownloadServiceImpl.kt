/*
 * Runs offline downloads as a media3 foreground download service and posts notifications for them.
 * A process-wide cache, database provider, download manager and tracker live in the companion and
 * are created lazily, so all service instances and companion helpers share one set. An optional
 * app DownloadHandler, named in manifest meta-data, supplies requirements and notifications, with
 * built-in defaults when absent or returning null. Custom intent actions pause, resume or delete
 * an item through the SDK DownloadManager from DI, or reapply requirements. attachBaseContext must
 * precede the first download manager request, and onCreate must precede building any notification.
 */
package com.sky.core.player.sdk.downloads

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.VisibleForTesting
import androidx.media3.common.util.NotificationUtil
import androidx.media3.database.DatabaseProvider
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.FileDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.CacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.offline.DefaultDownloadIndex
import androidx.media3.exoplayer.offline.DefaultDownloaderFactory
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadNotificationHelper
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.exoplayer.scheduler.PlatformScheduler
import androidx.media3.exoplayer.scheduler.Requirements
import androidx.media3.exoplayer.scheduler.Scheduler
import com.sky.core.player.sdk.AppResourceIds
import com.sky.core.player.sdk.common.ContextWrapper
import com.sky.core.player.sdk.common.ContextWrapperImpl
import com.sky.core.player.sdk.common.downloads.DownloadItem
import com.sky.core.player.sdk.common.downloads.DownloadItemData
import com.sky.core.player.sdk.core.DIProvider
import com.sky.core.player.sdk.di.DownloadModuleHelper
import com.sky.core.player.sdk.util.UserAgentProvider
import java.io.File
import java.util.concurrent.Executors
import org.kodein.di.direct
import org.kodein.di.instance
import android.content.pm.ApplicationInfo

/**
 * Superclass arguments: the foreground notification uses id 1000, is refreshed every 1000 ms on
 * CHANNEL_ID and is named by the app string resource; 0 leaves the channel without a description.
 * Implementing the listener lets the shared manager report each download change to
 * onDownloadChanged.
 */
class DownloadServiceImpl : DownloadService(
    FOREGROUND_NOTIFICATION_ID,
    1000,
    CHANNEL_ID,
    AppResourceIds.string.exo_download_notification_channel_name,
    0,
), androidx.media3.exoplayer.offline.DownloadManager.Listener {
    /**
     * Rebuilt on every access, but it only takes effect when the shared cache is first created;
     * after that getOrCreateCache ignores it.
     */
    private val cacheDirectory: File
        get() = DownloadModuleHelper.buildDownloadDirectoryFile(ContextWrapperImpl(this))

    /**
     * Also rebuilt on each access; like the directory, it matters only when the shared cache is
     * first created.
     */
    private val cacheEvictor: CacheEvictor
        get() = DownloadModuleHelper.buildCacheEvictor()

    /**
     * Set in attachBaseContext, which the platform calls before onCreate; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var contextWrapper: ContextWrapper

    /**
     * Assigned in onCreate; both default notification builders below depend on it.
     */
    private lateinit var notificationHelper: DownloadNotificationHelper

    private val onlineDataSourceFactory: HttpDataSource.Factory
        get() {
            // The user agent comes from DI when DIProvider.kodein is set, otherwise from an empty
            // string. A new factory is built on every access, yet it only counts when the shared
            // manager or tracker is first created.
            val userAgentProvider = DIProvider.kodein?.direct?.instance<UserAgentProvider>()
            return DownloadModuleHelper.buildHttpDataSource(userAgentProvider?.getUserAgentString() ?: "")
        }

    /**
     * Shared path for the pause, resume and delete intents. It resolves the SDK DownloadManager
     * from DI and the DownloadItem from the ITEM_EXTRA_KEY extra, then passes both to action. It
     * does nothing if DI isn't set up yet, or if the extra is missing or isn't a DownloadItem.
     */
    private fun performAction(
        intent: Intent,
        action: (DownloadManager, DownloadItem) -> Unit,
    ) {
        val kodein = DIProvider.kodein ?: return
        val downloadManager = kodein.direct.instance<DownloadManager>()
        @Suppress("DEPRECATION")
        val downloadItem = when {
            // API 33+ has the type-checked getter; older releases use the deprecated untyped one
            // with a safe cast, so a wrong type yields null on both paths.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
                intent.getParcelableExtra(
                    ITEM_EXTRA_KEY,
                    DownloadItem::class.java,
                )

            else -> intent.getParcelableExtra<Parcelable>(ITEM_EXTRA_KEY) as? DownloadItem
        } ?: return

        action(downloadManager, downloadItem)
    }

    public override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
        // Captures the context wrapper as early as possible, since getDownloadManager and
        // getForegroundNotification read it.
        this.contextWrapper = ContextWrapperImpl(newBase)
    }

    @VisibleForTesting
    internal fun buildDefaultInProgressNotification(downloads: List<Download>): Notification {
        // Progress notification without content intent or message; notMetRequirements is passed as
        // 0, so unmet requirements never show in it.
        return notificationHelper.buildProgressNotification(
            this, android.R.drawable.stat_sys_download, null, null, downloads, 0
        )
    }

    @VisibleForTesting
    @Throws(InstantiationException::class)
    internal fun buildDefaultNotification(download: Download): Notification? {
        // Decoding the request data throws InstantiationException when no DownloadItemData can be
        // read, which is why the method declares it.
        val data = download.request.data.toDownloadItemData()
        // Only completed and failed downloads get a notification, each showing the item's
        // contentId as its message; every other state returns null, so onDownloadChanged posts
        // nothing for it.
        return when (download.state) {
            Download.STATE_COMPLETED -> {
                notificationHelper.buildDownloadCompletedNotification(
                    this,
                    android.R.drawable.stat_sys_download_done,
                    null,
                    data.contentId,
                )
            }

            Download.STATE_FAILED -> {
                notificationHelper.buildDownloadFailedNotification(
                    this,
                    android.R.drawable.stat_sys_download_done,
                    null,
                    data.contentId,
                )
            }

            else -> null
        }
    }

    @Suppress("NAME_SHADOWING")
    public fun buildForegroundNotification(downloads: List<Download>?): Notification {
        // Prefers the app's notifications handler, giving it every Download converted to a
        // DownloadItem from its decoded request data. If there is no handler, or it returns null,
        // the default progress notification is built, with null downloads treated as an empty
        // list.
        val downloadNotificationsHandler = getDownloadHandler(this)
            ?.downloadNotificationsHandler

        val notification =
            if (downloadNotificationsHandler != null) {
                val downloads =
                    downloads!!.map {
                        val data = it.request.data.toDownloadItemData()
                        data.update(it).to()
                    }
                downloadNotificationsHandler.buildInProgressNotification(downloads)
            } else {
                null
            }

        return notification ?: buildDefaultInProgressNotification(downloads ?: emptyList())
    }

    public fun configureDownloadManager(downloadManager: androidx.media3.exoplayer.offline.DownloadManager) {
        val downloadRequirementsHandler = getDownloadHandler(this)
            ?.downloadRequirementsHandler

        if (downloadRequirementsHandler != null) {
            // NETWORK is always set, and each handler answer adds one flag. Example: a handler
            // keeping the interface defaults yields NETWORK | NETWORK_UNMETERED with one parallel
            // download, whereas no handler yields NETWORK alone, which allows metered networks.
            val requirementsFlags =
                Requirements.NETWORK or
                        (if (downloadRequirementsHandler.requiresUnmeteredNetwork()) Requirements.NETWORK_UNMETERED else 0) or
                        (if (downloadRequirementsHandler.requiresChargingDevice()) Requirements.DEVICE_CHARGING else 0) or
                        (if (downloadRequirementsHandler.requiresIdleDevice()) Requirements.DEVICE_IDLE else 0)

            // Applied to the shared manager, so it holds for all downloads until reconfigured, for
            // example through UPDATE_REQUIREMENTS_ACTION.
            downloadManager.requirements = Requirements(requirementsFlags)
            downloadManager.maxParallelDownloads = downloadRequirementsHandler.getMaxParallelDownloads()
        } else {
            setDefaultRequirements(downloadManager)
        }
    }

    public override fun getDownloadManager(): androidx.media3.exoplayer.offline.DownloadManager {
        // The cache and manager are created once and kept in the companion, so onCreate, onDestroy
        // and onStartCommand all get the same manager; the arguments only count on the first call.
        val offlineCache = getOrCreateCache(contextWrapper, cacheDirectory, cacheEvictor)

        return getOrCreateDownloadManager(
            contextWrapper = contextWrapper,
            offlineCache = offlineCache,
            onlineDataSourceFactory = onlineDataSourceFactory,
        )
    }

    public override fun getForegroundNotification(
        downloads: MutableList<Download>,
        notMetRequirements: Int,
    ): Notification {
        // media3 calls this to refresh the foreground notification. Each current download is first
        // reported to the shared tracker, and notMetRequirements is ignored.
        val downloadTracker = getOrCreateDownloadTracker(
            contextWrapper = contextWrapper,
            serviceClass = serviceClass,
            cacheDirectory = cacheDirectory,
            cacheEvictor = cacheEvictor,
            dataSourceFactory = onlineDataSourceFactory,
        )

        downloads.forEach { downloadTracker.onDownloadProgressChanged(it) }
        return buildForegroundNotification(downloads = downloads)
    }

    /**
     * JobScheduler-based scheduler under JOB_ID, which media3 uses to restart the service once
     * requirements are met while it isn't running.
     */
    public override fun getScheduler(): Scheduler = PlatformScheduler(this, JOB_ID)

    val serviceClass: Class<out DownloadServiceImpl>
        get() = DownloadServiceImpl::class.java

    override fun onCreate() {
        super.onCreate()
        // Created after super.onCreate, then the manager is configured before the listener is
        // added; both calls reach the same shared manager.
        notificationHelper =
            DownloadNotificationHelper(this, CHANNEL_ID)
        configureDownloadManager(getDownloadManager())
        getDownloadManager().addListener(this)
    }

    override fun onDestroy() {
        // The manager is static and outlives the service, so the listener is removed first;
        // otherwise the manager would keep calling and holding a destroyed service.
        getDownloadManager().removeListener(this)
        super.onDestroy()
    }

    override fun onDownloadChanged(
        downloadManager: androidx.media3.exoplayer.offline.DownloadManager,
        download: Download,
        finalException: Exception?,
    ) {
        // Every change takes a new id, from 1001 upward just above the foreground id 1000, so each
        // posted notification stays separate instead of replacing an earlier one; an id is used up
        // even when nothing is posted.
        val notificationId = nextNotificationId++

        val downloadNotificationsHandler = getDownloadHandler(this)
            ?.downloadNotificationsHandler

        val notification =
            if (downloadNotificationsHandler != null) {
                val downloadItemData =
                    download.request.data
                        .toDownloadItemData()
                // A null from the app's handler falls back to the default builder, so completed
                // and failed downloads still get a notification.
                downloadNotificationsHandler
                    .buildNotification(downloadItemData.update(download).to(), notificationId)
                    ?: buildDefaultNotification(download)
            } else {
                buildDefaultNotification(download)
            }

        notification?.let {
            NotificationUtil.setNotification(this, notificationId, it)
        }
    }

    @Suppress("REDUNDANT_ELSE_IN_WHEN")
    override fun onStartCommand(
        intent: Intent?,
        flags: Int,
        startId: Int,
    ): Int {
        // Requirement refresh sent by refreshDownloadRequirements; it is checked apart from the
        // when below, which has no branch for it.
        if (intent?.action == UPDATE_REQUIREMENTS_ACTION) {
            configureDownloadManager(getDownloadManager())
        }
        when (intent?.action) {
            PAUSE_DOWNLOAD_ACTION -> performAction(
                intent,
                DownloadPauseResumeAction.PAUSE
            )

            CANCEL_DOWNLOAD_ACTION -> performAction(
                intent,
                DownloadDeleteAction.DELETE
            )

            RESUME_DOWNLOAD_ACTION -> performAction(
                intent,
                DownloadPauseResumeAction.RESUME
            )

            else -> {
                // no op
            }
        }
        // Every intent, custom or not, still reaches super, which handles media3's own actions and
        // supplies the return value.
        return super.onStartCommand(intent, flags, startId)
    }

    @VisibleForTesting
    internal fun setDefaultRequirements(downloadManager: androidx.media3.exoplayer.offline.DownloadManager) {
        // Used when the app supplies no requirements handler: any network, one download at a time.
        downloadManager.requirements = Requirements(Requirements.NETWORK)
        downloadManager.maxParallelDownloads = DEFAULT_MAX_PARALLEL_DOWNLOADS
    }

    companion object {
        /**
         * Size of the thread pool given to the downloader factory when the shared manager is
         * created.
         */
        private const val MAX_THREADS = 5
        const val CANCEL_DOWNLOAD_ACTION = "com.sky.core.player.actions.action.CANCEL_DOWNLOAD"
        const val PAUSE_DOWNLOAD_ACTION = "com.sky.core.player.actions.action.PAUSE_DOWNLOAD"
        const val RESUME_DOWNLOAD_ACTION = "com.sky.core.player.actions.action.RESUME_DOWNLOAD"
        const val UPDATE_REQUIREMENTS_ACTION = "com.sky.core.player.actions.action.UPDATE_REQUIREMENTS"
        /**
         * Extra under which performAction expects a parcelable DownloadItem.
         */
        const val ITEM_EXTRA_KEY = "download-item"
        private const val DEFAULT_MAX_PARALLEL_DOWNLOADS = 1
        /**
         * Also passed to the superclass as the foreground notification id; per-download ids start
         * one above it.
         */
        const val FOREGROUND_NOTIFICATION_ID = 1000
        private const val JOB_ID = 10000
        private const val CHANNEL_ID = "download_channel"

        @VisibleForTesting
        internal var nextNotificationId = FOREGROUND_NOTIFICATION_ID + 1
            private set
        /**
         * Process-wide singletons filled in by the getOrCreate helpers and never cleared here, so
         * they outlive each service instance.
         */
        private var downloadManager: androidx.media3.exoplayer.offline.DownloadManager? = null

        /**
         * Public so other code can reach the shared cache; newCacheDataSourceFactory reads through
         * this same instance.
         */
        var cache: Cache? = null

        private var databaseProvider: DatabaseProvider? = null

        private var tracker: DownloadTracker? = null

        private var downloadHandler: DownloadHandler? = null

        private fun getOrCreateCache(
            contextWrapper: ContextWrapper,
            cacheDirectory: File,
            cacheEvictor: CacheEvictor,
        ): Cache {
            // The first caller wins, and later directory and evictor arguments are ignored. A
            // single SimpleCache matters because SimpleCache locks its folder, so a second
            // instance on the same folder fails.
            if (cache == null) {
                cache = SimpleCache(
                    cacheDirectory, cacheEvictor,
                    getOrCreateDatabaseProvider(contextWrapper)
                )
            }
            return cache!!
        }

        private fun getOrCreateDatabaseProvider(contextWrapper: ContextWrapper): DatabaseProvider {
            // One provider backs both the cache index and the download index.
            if (databaseProvider == null) {
                databaseProvider = StandaloneDatabaseProvider(contextWrapper.applicationContext)
            }
            return databaseProvider!!
        }

        private fun getOrCreateDownloadManager(
            contextWrapper: ContextWrapper,
            offlineCache: Cache,
            onlineDataSourceFactory: DataSource.Factory,
        ): androidx.media3.exoplayer.offline.DownloadManager {
            if (downloadManager == null) {
                // Downloads fetch through the online factory and are written into the offline
                // cache by this CacheDataSource.
                val offlineDataSourceFactory = CacheDataSource.Factory()
                    .setCache(offlineCache)
                    .setUpstreamDataSourceFactory(onlineDataSourceFactory)

                // DefaultDownloadIndex keeps download state in the shared database, and the
                // downloader factory runs downloads on a fixed pool of MAX_THREADS threads.
                downloadManager = androidx.media3.exoplayer.offline.DownloadManager(
                    contextWrapper.applicationContext,
                    DefaultDownloadIndex(getOrCreateDatabaseProvider(contextWrapper)),
                    DefaultDownloaderFactory(
                        offlineDataSourceFactory,
                        Executors.newFixedThreadPool(MAX_THREADS)
                    )
                )
            }
            return downloadManager!!
        }

        // Instantiates the handler class named in the application's meta-data, once
        @VisibleForTesting
        @Suppress("DEPRECATION")
        internal fun getDownloadHandler(context: Context): DownloadHandler? {
            // Only a successful instantiation is kept; without a meta-data entry the result is
            // null and the lookup repeats on every call.
            if (downloadHandler == null) {
                val info = context.getApplicationInfoForFlags(PackageManager.GET_META_DATA)
                val metaData = info.metaData
                // The key matches DownloadHandler.NOTIFICATION_HANDLER_CLASS_MANIFEST_KEY. The
                // value must be a class name string whose class has a public Context constructor;
                // it receives the application context. A missing class or constructor, or a wrong
                // type, throws out of this call.
                metaData?.get("com.sky.core.player.downloads.handler")?.let {
                    val handlerClass = Class.forName(it as String)
                    val constructor = handlerClass.getConstructor(Context::class.java)
                    downloadHandler = constructor.newInstance(context.applicationContext) as DownloadHandler
                }
            }
            return downloadHandler
        }

        internal fun getOrCreateDownloadTracker(
            contextWrapper: ContextWrapper,
            serviceClass: Class<out DownloadService>,
            cacheDirectory: File,
            cacheEvictor: CacheEvictor,
            dataSourceFactory: HttpDataSource.Factory,
        ): DownloadTracker {
            // Built once on the shared cache and manager; all arguments are ignored on later
            // calls.
            if (tracker == null) {
                val offlineCache =
                    getOrCreateCache(contextWrapper, cacheDirectory, cacheEvictor)

                val downloadManager =
                    getOrCreateDownloadManager(contextWrapper, offlineCache, dataSourceFactory)

                tracker =
                    DownloadTracker(
                        contextWrapper,
                        serviceClass,
                        dataSourceFactory,
                        downloadManager,
                    )
            }
            return tracker as DownloadTracker
        }

        fun newCacheDataSourceFactory(
            contextWrapper: ContextWrapper,
            cacheDirectory: File,
            cacheEvictor: CacheEvictor,
            dataSourceFactory: DataSource.Factory,
        ): CacheDataSource.Factory {
            // Builds a new read-side factory on the shared cache. Data is read from the cache
            // through FileDataSource, and nothing is written back because the write sink is null.
            // With FLAG_IGNORE_CACHE_ON_ERROR, reads go to the upstream factory when reading the
            // cache fails.
            return CacheDataSource
                .Factory()
                .setCache(getOrCreateCache(contextWrapper, cacheDirectory, cacheEvictor))
                .setUpstreamDataSourceFactory(dataSourceFactory)
                .setCacheReadDataSourceFactory(FileDataSource.Factory())
                .setCacheWriteDataSinkFactory(null)
                .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
                .setEventListener(null)
        }

        // starts the service of clazz
        fun refreshDownloadRequirements(
            contextWrapper: ContextWrapper,
            clazz: Class<out DownloadService>,
        ) {
            val context = contextWrapper.context
            val intent = Intent(context, clazz)
            // onStartCommand recognises this action and reapplies configureDownloadManager to the
            // shared manager.
            intent.action = UPDATE_REQUIREMENTS_ACTION
            context.startService(intent)
        }
    }
}

// Restores the DownloadItemData that was marshalled into a download request's data
@Suppress("DEPRECATION")
private fun ByteArray.toDownloadItemData(): DownloadItemData {
    val parcel = Parcel.obtain()
    parcel.unmarshall(this, 0, size)
    // unmarshall leaves the position at the end of the data, so it is rewound before reading.
    parcel.setDataPosition(0)
    // The DownloadItemData class loader lets the parcel find that type; the bytes must hold a
    // parcelable written with writeParcelable.
    val itemData = parcel.readParcelable<DownloadItemData>(DownloadItemData::class.java.classLoader)
        ?: throw InstantiationException("Unable to expand ${DownloadItemData::class.java.name}")
    parcel.recycle()
    return itemData
}

@Suppress("DEPRECATION")
private inline fun <reified T : Parcelable> Intent.parcelable(key: String): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableExtra(key, T::class.java)
    } else {
        getParcelableExtra(key)
    }
}

/**
 * On API 33+ the flags go through ApplicationInfoFlags, because the int overload is deprecated
 * there; getDownloadHandler calls this with GET_META_DATA.
 */
@Suppress("DEPRECATION")
internal fun Context.getApplicationInfoForFlags(flags: Int): ApplicationInfo {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        packageManager.getApplicationInfo(packageName, PackageManager.ApplicationInfoFlags.of(flags.toLong()))
    } else {
        packageManager.getApplicationInfo(packageName, flags)
    }
}
