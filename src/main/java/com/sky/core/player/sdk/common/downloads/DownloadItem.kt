/*
 * Describes one downloadable asset as a Parcelable value whose identity rests only on id and
 * contentId. equals, hashCode and uniqueId all use that pair, so two items that differ in state,
 * sizes or bookmark still compare equal. Offline metadata is read through offlineMetadata, which
 * prefers the license's copy over the item's own.
 */
package com.sky.core.player.sdk.common.downloads

import android.os.Parcelable
import com.sky.core.player.sdk.common.ovp.OVP
import kotlinx.parcelize.Parcelize

@Parcelize
data class DownloadItem(
    val id: String,
    val url: String,
    val contentId: String,
    val assetId: String,
    val state: DownloadState,
    val transport: OVP.Transport,
    val estimatedBitrateBPS: Int = 0,
    val availableDownloadSizeKb: Long = 0,
    val estimatedTotalDownloadSizeKb: Long = 0,
    val metaData: HashMap<String, String>? = null,
    private var offlineMetaData: HashMap<String, String>? = null,
    val licenseInformation: DownloadLicenseInformation? = null,
    val bookmark: Bookmark? = null
) : Parcelable {
    /**
     * Builds a placeholder keyed only by contentId, in the Initialising state with DASH transport.
     * id, url and assetId are empty, and the other fields keep their defaults.
     */
    constructor(contentId: String) : this(
        "",
        "",
        contentId,
        "",
        DownloadState.Initialising,
        OVP.Transport.DASH
    )

    /**
     * For example, id "a" and contentId "b" give "a/b".
     */
    val uniqueId get() = "$id/$contentId"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as DownloadItem

        if (id != other.id) return false
        if (contentId != other.contentId) return false

        return true
    }

    /**
     * Uses the same two fields as equals, so equal items always hash alike.
     */
    override fun hashCode(): Int = 31 * id.hashCode() + contentId.hashCode()

    /**
     * Allows to easily retrieve the metadata
     */
    internal fun offlineMetadata() = licenseInformation?.offlineMetaData ?: offlineMetaData
}
