/*
 * Immutable value holder: prePlayoutId, metadataToken and playbackType are required, while
 * contentId and serviceKey may be null.
 */
package com.sky.sps.api.play.payload

import com.sky.sps.api.common.SpsCallType

data class SpsInitHeartbeatParams(
    val prePlayoutId: String,
    val metadataToken: String,
    val playbackType: SpsCallType,
    val contentId: String?,
    val serviceKey: String?
)
