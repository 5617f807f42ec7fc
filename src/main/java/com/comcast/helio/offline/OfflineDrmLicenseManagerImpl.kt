/*
 * Downloads, stores, looks up and releases offline DRM licenses for downloaded streams, keeping
 * them in a Room database keyed by content id. download reads DRM init data from the DASH or HLS
 * manifest held by a DownloadHelper and fetches a key set through an OfflineLicenseHelper built
 * for that call from the DrmConfig. It then saves the key set with its durations and creation
 * time. obtain, all and initializedPlayback read rows back through OfflineLicenseEntity with the
 * shared security instance. release rebuilds a DrmConfig from the stored row and deletes the row
 * unless releasing failed for a still-valid license.
 */
package com.comcast.helio.offline

import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.dash.DashUtil
import androidx.media3.exoplayer.dash.manifest.DashManifest
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback
import androidx.media3.exoplayer.drm.OfflineLicenseHelper
import androidx.media3.exoplayer.hls.HlsManifest
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.room.Room
import com.comcast.helio.drm.DefaultMediaDrmProvider
import com.comcast.helio.drm.DrmConfig
import com.comcast.helio.drm.KeySystem
import com.comcast.helio.drm.MediaDrmProvider
import com.comcast.helio.drm.uuid
import com.sky.core.player.sdk.common.ContextWrapper
import java.util.UUID

/**
 * The default database allows main-thread queries, so every dao call here runs synchronously on
 * the caller's thread. It falls back to a destructive rebuild on any downgrade that the listed
 * migrations don't cover. With disableReleaseLicense left at true, release never contacts the
 * license server and only deletes the row.
 */
internal class OfflineDrmLicenseManagerImpl(
    contextWrapper: ContextWrapper,
    private val dataSourceFactory: HttpDataSource.Factory,
    private val db: OfflineLicenseDatabase = Room.databaseBuilder(
        contextWrapper.applicationContext,
        OfflineLicenseDatabase::class.java,
        "drm_offline_licenses.db"
    )
        .addMigrations(
            OfflineLicenseDatabase.MIGRATION_1_2,
            OfflineLicenseDatabase.MIGRATION_2_3,
            OfflineLicenseDatabase.MIGRATION_3_4,
            OfflineLicenseDatabase.DOWNGRADE_4_3,
            OfflineLicenseDatabase.MIGRATION_4_5,
            OfflineLicenseDatabase.DOWNGRADE_5_4,
        )
        .allowMainThreadQueries()
        .fallbackToDestructiveMigrationOnDowngrade()
        .build(),
    private val offlineLicenseHelperCreator: (DrmConfig, HttpMediaDrmCallback, MediaDrmProvider) -> OfflineLicenseHelper =
        { drmConfig, drmCallback, mediaDrmProvider ->
            OfflineLicenseHelper(
                DefaultDrmSessionManager.Builder()
                    .setUuidAndExoMediaDrmProvider(drmConfig.keySystem.uuid, mediaDrmProvider)
                    .build(drmCallback),
                DrmSessionEventListener.EventDispatcher()
            )
        },
    private val disableReleaseLicense: Boolean = true,
) : OfflineLicenseManager {

    private val security = Security(contextWrapper.applicationContext)

    override fun download(
        helper: DownloadHelper,
        drmConfig: DrmConfig,
        contentUri: String
    ): OfflineLicense? {

        // A missing license server URL becomes an empty string, and that same string is stored as
        // licenseUrl for later use by release.
        val providerUrl: String = drmConfig.licenseServerUrl ?: ""
        val drmCallback = HttpMediaDrmCallback(
            providerUrl,
            dataSourceFactory
        )
        val drmMediaDrmProvider: MediaDrmProvider =
            DefaultMediaDrmProvider { drmConfig }
        // A new helper is built for each call and released in the finally block, whether the
        // download succeeds, returns null or throws.
        val offlineLicenseHelper: OfflineLicenseHelper = offlineLicenseHelperCreator.invoke(
            drmConfig,
            drmCallback,
            drmMediaDrmProvider
        )
        try {

            // Unsupported manifests and HLS playlists without DRM tags throw here. A null format
            // gives a null result, and nothing is stored.
            val format: Format? = createFormatWithDrmInitDataFor(helper)
            return format?.let {
                val keySetId: ByteArray = offlineLicenseHelper.downloadLicense(it)
                // The pair holds the remaining license seconds first and the remaining playback
                // seconds second.
                val licenseDurationRemaining = offlineLicenseHelper.getLicenseDurationRemainingSec(
                    keySetId
                )
                val createdOnMillis = System.currentTimeMillis()
                val remainingInLicense = licenseDurationRemaining.first
                val playbackInLicense = licenseDurationRemaining.second
                // Stored as 1 or 0; release turns it back into a Boolean with == 1.
                val forceSoftwareBackedDrmKeyDecoding = if (drmConfig.forceSoftwareBackedDrmKeyDecoding) 1 else 0
                val keySystem = drmConfig.keySystem.uuid.toString()
                val offlineLicense = OfflineLicenseEntity.toEntity(
                    OfflineLicense(
                        contentUri,
                        keySetId,
                        createdOnMillis,
                        remainingLicenseInSeconds = remainingInLicense,
                        playbackLicenseInSeconds = playbackInLicense,
                        licenseUrl = providerUrl,
                        forceSoftwareBackedDrmKeyDecoding = forceSoftwareBackedDrmKeyDecoding,
                        keySystem = keySystem,
                    )
                )
                db.dao().createOrUpdate(offlineLicense)
                // The returned license is built from the saved entity, through the same conversion
                // that obtain uses later.
                OfflineLicenseEntity.fromEntity(db, security, offlineLicense)
            }
        } finally {
            offlineLicenseHelper.release()
        }
    }

    // Only the first call stamps and persists the playback start time. Later calls return the
    // stored license unchanged, so the playback window counts from the first playback. Returns
    // null when no row exists.
    override fun initializedPlayback(contentUri: String): OfflineLicense? {
        return obtain(contentUri)?.let { offlineLicense ->
            when (offlineLicense.isPlaybackInitialized.not()) {
                true -> offlineLicense.copy(
                    playbackInitializedOnMillis = System.currentTimeMillis()
                ).also {
                    db.dao().createOrUpdate(OfflineLicenseEntity.toEntity(it))
                }

                false -> offlineLicense
            }
        }
    }

    override fun obtain(contentUri: String): OfflineLicense? =
        db.dao().get(OfflineLicenseEntity.toEntityByContentId(contentUri).contentId)?.let {
            OfflineLicenseEntity.fromEntity(db, security, it)
        }

    override fun all(): List<OfflineLicense> {
        return db.dao().all().map { offlineLicenseEntity ->
            OfflineLicenseEntity.fromEntity(db, security, offlineLicenseEntity)
        }
    }

    override fun release(contentUri: String): Boolean {
        // Starts true, so when no row exists the delete still runs and the method reports true.
        var canRemoveFromDb = true
        obtain(contentUri)?.also { offlineLicense ->
            val keySystem = offlineLicense.keySystem.let {
                // Rows saved with an empty keySystem are treated as Widevine.
                if (it.isEmpty())
                    C.WIDEVINE_UUID
                else
                    UUID.fromString(it)
            }.run { KeySystem.fromUuid(this)!! }
            val drmConfig = DrmConfig(
                keySystem = keySystem,
                licenseServerUrl = offlineLicense.licenseUrl,
                forceSoftwareBackedDrmKeyDecoding = offlineLicense.forceSoftwareBackedDrmKeyDecoding == 1
            )

            val providerUrl: String = drmConfig.licenseServerUrl ?: ""
            val drmCallback = HttpMediaDrmCallback(
                providerUrl,
                dataSourceFactory
            )
            val drmMediaDrmProvider: MediaDrmProvider =
                DefaultMediaDrmProvider { drmConfig }
            val offlineLicenseHelper: OfflineLicenseHelper = offlineLicenseHelperCreator.invoke(
                drmConfig,
                drmCallback,
                drmMediaDrmProvider
            )
            try {
                // While disableReleaseLicense is true, no key request is made. The try block then
                // only frees the helper, and the row is always deleted.
                if (disableReleaseLicense.not()) {
                    offlineLicenseHelper.releaseLicense(offlineLicense.data)
                }
            } catch (e: Exception) {
                // A failed release keeps the row only while the license is still valid, so it can
                // be retried. An expired license is removed anyway.
                canRemoveFromDb = !offlineLicense.isValid
            } finally {
                offlineLicenseHelper.release()
            }
        }

        if (canRemoveFromDb) {
            db.dao().delete(OfflineLicenseEntity.toEntityByContentId(contentUri))
        }

        return canRemoveFromDb
    }

    // For DASH, init data is loaded from the first period through a new data source, which may
    // read from the network. For HLS, it comes from the first media playlist segment that carries
    // drmInitData.
    @Throws(UnsupportedOperationException::class)
    private fun createFormatWithDrmInitDataFor(helper: DownloadHelper): Format? =
        when (val manifest = helper.manifest) {
            is DashManifest -> {
                val dataSource = dataSourceFactory.createDataSource()
                DashUtil.loadFormatWithDrmInitData(
                    dataSource,
                    manifest.getPeriod(0)
                )
            }

            is HlsManifest -> {
                manifest.mediaPlaylist.segments.firstOrNull { baseSegment ->
                    baseSegment.drmInitData != null
                }?.drmInitData?.let { drmInitData ->
                    Format.Builder().setDrmInitData(drmInitData).build()
                }
                    ?: throw UnsupportedOperationException("Failed to parse the security tags, could not identify any security tags.")
            }

            else -> {
                throw UnsupportedOperationException("This class doesn't support management of licenses for ${helper.manifest} manifest.")
            }
        }
}
