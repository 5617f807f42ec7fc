/*
 * JSON key names used by the play response payload's fields.
 */
@file:JvmName("SpsBasePlayResponsePayloadKt")

package com.sky.sps.api.play.payload

const val SESSION = "session"
const val NIELSEN_TRACKING_TYPE = "nielsenTrackingType"
const val AD_INSTRUCTIONS = "adInstructions"
