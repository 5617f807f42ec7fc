/*
 * Maps each video type to the stream type string that Adobe media objects take.
 */
package com.welravel.digitalcontent.brightcoveplayer.analytics.reporting.adobe

enum class OvpVideoType(val adobeStreamTypeMapping: String)  {
    VOD("vod"),
    LIVE("live")
}
