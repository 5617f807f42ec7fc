// Stand-in for the maker's player library (com.comcast.helio), written from its callers in this tree.
package com.comcast.helio.offline

import androidx.media3.exoplayer.offline.DownloadHelper
import com.comcast.helio.drm.DrmConfig

/** Fetches, stamps and releases the offline DRM licences of downloaded content, keyed by the content URL. */
interface OfflineLicenseManager {
    /** Fetches and stores the licence of the prepared content; null when the manifest carries no DRM data. */
    fun download(helper: DownloadHelper, drmConfig: DrmConfig, contentUri: String): OfflineLicense?

    /** The stored licence of the content, or null. */
    fun obtain(contentUri: String): OfflineLicense?

    /** Every stored licence. */
    fun all(): List<OfflineLicense>

    /** Marks the stored licence as played for the first time; null when none is stored. */
    fun initializedPlayback(contentUri: String): OfflineLicense?

    /** Releases the stored licence; false when it has to be kept. */
    fun release(contentUri: String): Boolean
}
