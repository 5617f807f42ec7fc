/*
 * Holds one stored offline key set with its timing data, and derives the moments when it becomes
 * valid and when it expires. Times are epoch milliseconds, durations are seconds, and
 * NOT_SPECIFIED marks an absent value. Once playback has started, expiry is the earlier of the
 * license window from creation and the playback window from the first playback.
 */
package com.comcast.helio.offline

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Data class containing all the license data and it's information
 */
@Parcelize
data class OfflineLicense(
    val contentId: String,
    val data: ByteArray,
    internal val createdOnMillis: Long = NOT_SPECIFIED,
    internal val playbackInitializedOnMillis: Long = NOT_SPECIFIED,
    internal val remainingLicenseInSeconds: Long = NOT_SPECIFIED,
    internal val playbackLicenseInSeconds: Long = NOT_SPECIFIED,
    internal val licenseUrl: String = "",
    val forceSoftwareBackedDrmKeyDecoding: Int = 0,
    val keySystem: String = "",
) : Parcelable {

    /**
     * The on in milliseconds when the license expires. [NOT_SPECIFIED] means that it doesn't matter (valid if began and expires never)
     */
    val expiresOnMillis: Long
        get() = when {
            // Example: created 1000, remaining 60 s, playback started at 50000, playback 30 s. The
            // license end is 61000 and the playback end is 80000, so the earlier value, 61000, is
            // returned.
            playbackInitializedOnMillis != NOT_SPECIFIED -> (createdOnMillis + remainingLicenseInSeconds * 1000L).let { remainingInLicense ->
                val playbackInLicense = if (playbackLicenseInSeconds != NOT_SPECIFIED) {
                    playbackInitializedOnMillis + (playbackLicenseInSeconds * 1000L)
                } else NOT_SPECIFIED
                (if (remainingLicenseInSeconds != NOT_SPECIFIED) {
                    // When the playback window is unset, coerceAtMost yields -1. The takeIf then
                    // rejects it and the license end from creation is used.
                    remainingInLicense.coerceAtMost(playbackInLicense)
                } else playbackInLicense).takeIf { it != NOT_SPECIFIED } ?: remainingInLicense
            }

            else -> {
                // Before playback, only the window from creation applies, e.g. 1000 + 60 s gives
                // 61000.
                if (remainingLicenseInSeconds != NOT_SPECIFIED) {
                    createdOnMillis + (remainingLicenseInSeconds * 1000L)
                } else NOT_SPECIFIED
            }
        }

    /**
     * The on in milliseconds when the license begins. [NOT_SPECIFIED] means that it doesn't matter (valid if began and expires never)
     */
    val validFromMillis: Long
        get() = when {
            // The playback start counts only when a playback window exists; otherwise validity
            // runs from creation.
            playbackInitializedOnMillis != NOT_SPECIFIED && playbackLicenseInSeconds != NOT_SPECIFIED -> playbackInitializedOnMillis
            else -> createdOnMillis
        }

    /**
     * Checks that the license is still valid (active)
     */
    val isValid: Boolean
        get() = System.currentTimeMillis().let { now ->
            (validFromMillis == NOT_SPECIFIED || validFromMillis <= now) && (expiresOnMillis == NOT_SPECIFIED || expiresOnMillis >= now)
        }

    val isPlaybackInitialized: Boolean
        get() = playbackInitializedOnMillis != NOT_SPECIFIED

    /**
     * Only contentId and the key bytes, compared by content, take part. A copy with a new playback
     * time equals the original.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as OfflineLicense

        if (contentId != other.contentId) return false
        if (!data.contentEquals(other.data)) return false

        return true
    }

    /**
     * Uses the same two fields as equals, with the array hashed by content.
     */
    override fun hashCode(): Int {
        var result = contentId.hashCode()
        result = 31 * result + data.contentHashCode()
        return result
    }

    /**
     * Prints the key length rather than its bytes, and only whether a license URL is set.
     */
    override fun toString(): String {
        return "OfflineLicense(contentId='$contentId', data=<${data.count()}>, createdOnMillis=$createdOnMillis, playbackInitializedOnMillis=$playbackInitializedOnMillis, remainingLicenseInSeconds=$remainingLicenseInSeconds, playbackLicenseInSeconds=$playbackLicenseInSeconds, licenseUrl=${licenseUrl.let{ if (it.isEmpty()) "not set" else "set" }}forceSoftwareBackedDrmKeyDecoding=$forceSoftwareBackedDrmKeyDecoding)keySystem=$keySystem)"
    }

    companion object {
        const val NOT_SPECIFIED = -1L
    }
}
