/*
 * Holds a download's license validity window together with its offline metadata. create fills that
 * metadata from a DRM type and a license URL. isValid tests a timestamp against the window and
 * treats a missing bound as open.
 */
package com.sky.core.player.sdk.common.downloads

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
data class DownloadLicenseInformation(
    val validFrom: Date? = null,
    val expiresOn: Date? = null,
    var offlineMetaData: HashMap<String, String>? = null,
) : Parcelable {
    internal fun isValid(date: Long = System.currentTimeMillis()): Boolean {
        // A null validFrom becomes Long.MIN_VALUE and a null expiresOn becomes Long.MAX_VALUE, and
        // both ends are inclusive. For example, with bounds 100 and 200, both 100 and 200 pass but
        // 201 fails.
        return (validFrom?.time ?: Long.MIN_VALUE) <= date && date <= (expiresOn?.time
            ?: Long.MAX_VALUE)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DownloadLicenseInformation) return false

        if (validFrom != other.validFrom) return false
        if (expiresOn != other.expiresOn) return false
        if (offlineMetaData != other.offlineMetaData) return false

        return true
    }

    override fun hashCode(): Int {
        var result = validFrom?.hashCode() ?: 0
        result = 31 * result + (expiresOn?.hashCode() ?: 0)
        result = 31 * result + (offlineMetaData?.hashCode() ?: 0)
        return result
    }

    companion object {
        fun create(
            validFrom: Date?,
            expiresOn: Date?,
            drmType: String,
            licenseUrl: String,
        ): DownloadLicenseInformation {
            val metaData = HashMap<String, String>()
            metaData["drm-type"] = drmType
            metaData["key-drm-license-url"] = licenseUrl
            return DownloadLicenseInformation(validFrom, expiresOn, metaData)
        }
    }
}
