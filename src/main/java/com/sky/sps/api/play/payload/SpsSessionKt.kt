/*
 * Holds the JSON key constants that SpsSession's SerializedName annotations use; JvmName fixes the
 * Java class name.
 */
@file:JvmName("SpsSessionKt")

package com.sky.sps.api.play.payload

const val PRE_PLAYOUT_ID = "prePlayoutId"

const val METADATA_TOKEN = "metadataToken"
