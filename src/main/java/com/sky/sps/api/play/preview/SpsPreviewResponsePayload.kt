/*
 * Gson-mapped response that adds contentId and an optional rating to SpsBaseResponsePayload, typed
 * with SpsBaseFormatPayload and SpsTokenEndpointPayload; as a plain class, it has no generated
 * equals or copy.
 */
package com.sky.sps.api.play.preview

import com.google.gson.annotations.SerializedName
import com.sky.sps.api.common.SpsBaseResponsePayload
import com.sky.sps.api.common.payload.SpsBaseFormatPayload
import com.sky.sps.api.common.payload.SpsTokenEndpointPayload

class SpsPreviewResponsePayload(
    @SerializedName("contentId")
    val contentId: String,
    @SerializedName("rating")
    val rating: String? = null
) : SpsBaseResponsePayload<SpsBaseFormatPayload, SpsTokenEndpointPayload>()
