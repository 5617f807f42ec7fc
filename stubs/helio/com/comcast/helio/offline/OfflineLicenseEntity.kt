// Stand-in for the maker's player library (com.comcast.helio), written from its callers in this tree.
package com.comcast.helio.offline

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
)
