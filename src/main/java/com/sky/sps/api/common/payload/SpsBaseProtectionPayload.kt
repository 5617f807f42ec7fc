/*
 * Gson mapping of DRM licence details. It is the whole body of the download DRM request and also
 * the protection of a token playout answer.
 */
package com.sky.sps.api.common.payload

import com.google.gson.annotations.SerializedName

// The DRM protection of a playout or download.
open class SpsBaseProtectionPayload {
    /**
     * Unlike the other fields, the protection type defaults to empty rather than null when the
     * answer omits it.
     */
    @SerializedName("type")
    var protectionType: String = ""

    @SerializedName("assetId")
    var assetId: String? = null

    @SerializedName("licenceToken")
    var licenceToken: String? = null

    @SerializedName("userId")
    var userId: String? = null

    @SerializedName("licenceAcquisitionUrl")
    var licenceAcquisitionUrl: String? = null

    @SerializedName("contentRef")
    var contentRef: String? = null
}
