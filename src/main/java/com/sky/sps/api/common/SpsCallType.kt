/*
 * Enumerates five call types; name and ordinal follow declaration order here.
 */
package com.sky.sps.api.common

enum class SpsCallType {
    LINEAR, VOD, SINGLE_LIVE_EVENT, DOWNLOAD, PREVIEW
}
