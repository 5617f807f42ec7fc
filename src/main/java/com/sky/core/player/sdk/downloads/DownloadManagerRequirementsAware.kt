/*
 * Adds refreshRequirements to the SDK download manager, so download requirements can be reapplied
 * on request.
 */
package com.sky.core.player.sdk.downloads

internal interface DownloadManagerRequirementsAware: DownloadManager {

    fun refreshRequirements()

}
