// Stand-in for the maker's player library (com.comcast.helio), written from its callers in this tree.
package com.comcast.helio.offline

import android.util.Base64
import com.comcast.helio.offline.OfflineLicense.Companion.NOT_SPECIFIED

/** A row of the offline `licenses` table: one stored DRM licence of a downloaded asset. */
data class OfflineLicenseEntity(
    val contentId: String,
    val data: String,
    val validFromMillis: Long,
    val expiresOnMillis: Long,
    val playbackInitializedOnMillis: Long,
    val playbackLicenseDurationInSec: Long,
    val version: Int,
    val licenseUrl: String,
    val forceSoftwareBackedDrmKeyDecoding: Int,
    val keySystem: String
) {
    companion object {
        /** The schema's default record version (app/drm/LicenseOpenHelperDelegate). */
        private const val VERSION = 3

        /** The row of a licence: key bytes as Base64 text, the rental window as its start and end. */
        fun toEntity(license: OfflineLicense) = OfflineLicenseEntity(
            contentId = license.contentId,
            data = Base64.encodeToString(license.data, Base64.NO_WRAP),
            validFromMillis = license.createdOnMillis,
            expiresOnMillis = if (license.remainingLicenseInSeconds == NOT_SPECIFIED || license.createdOnMillis == NOT_SPECIFIED) NOT_SPECIFIED
            else license.createdOnMillis + license.remainingLicenseInSeconds * 1000L,
            playbackInitializedOnMillis = license.playbackInitializedOnMillis,
            playbackLicenseDurationInSec = license.playbackLicenseInSeconds,
            version = VERSION,
            licenseUrl = license.licenseUrl,
            forceSoftwareBackedDrmKeyDecoding = license.forceSoftwareBackedDrmKeyDecoding,
            keySystem = license.keySystem,
        )

        /** A row that only names its content, for look-ups and deletes by key. */
        fun toEntityByContentId(contentId: String) =
            OfflineLicenseEntity(contentId, "", NOT_SPECIFIED, NOT_SPECIFIED, NOT_SPECIFIED, NOT_SPECIFIED, VERSION, "", 0, "")

        /** The licence a row holds (the inverse of toEntity). */
        @Suppress("UNUSED_PARAMETER")
        fun fromEntity(db: OfflineLicenseDatabase, security: Security, entity: OfflineLicenseEntity) = OfflineLicense(
            contentId = entity.contentId,
            data = Base64.decode(entity.data, Base64.NO_WRAP),
            createdOnMillis = entity.validFromMillis,
            playbackInitializedOnMillis = entity.playbackInitializedOnMillis,
            remainingLicenseInSeconds = if (entity.expiresOnMillis == NOT_SPECIFIED || entity.validFromMillis == NOT_SPECIFIED) NOT_SPECIFIED
            else (entity.expiresOnMillis - entity.validFromMillis) / 1000L,
            playbackLicenseInSeconds = entity.playbackLicenseDurationInSec,
            licenseUrl = entity.licenseUrl,
            forceSoftwareBackedDrmKeyDecoding = entity.forceSoftwareBackedDrmKeyDecoding,
            keySystem = entity.keySystem,
        )
    }
}
