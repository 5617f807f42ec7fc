/*
 * Groups the MIME type strings for DASH and HLS as constants under the Freewheel preferred media
 * type name.
 */
package com.sky.core.player.sdk.addon.freewheel

class FreewheelPreferredMediaType {

    companion object {
        const val DASH_PREFERRED_MEDIA_TYPE = "application/dash+xml"
        const val HLS_PREFERRED_MEDIA_TYPE = "application/x-mpegURL"
    }
}
