/*
 * Gathers, as compile-time constants, the key names used for Conviva tags and metadata, their
 * fallback values, the heartbeat interval and a player name, so every caller uses one spelling.
 */
package com.welravel.digitalcontent.brightcoveplayer.analytics.conviva

object ConvivaConstants {
    // Conviva Tags keys
    const val CHANNEL_NAME = "channelname"
    const val CONTENT_TYPE = "contenttype"
    const val APP_VERSION = "appversion"
    const val CONTENT_NAME = "contentname"
    const val PF_VERSION = "playerframeworkversion"
    const val SEASON = "season"
    const val EPISODE = "episode"
    const val DEVICE_ID = "deviceid"

    const val CONVIVA_SOURCE = "source"
    const val CONVIVA_INITIAL_CONNECTION = "initialconnection"
    const val OUT_OF_HOME = "outofhome"

    /**
     * Unlike the flat lowercase keys above, these two keys are dotted; changing either string
     * changes the key every caller uses.
     */
    const val CONTENT_CATEGORY = "c3.cm.categoryType"
    const val CONVIVA_AD_POSITION = "c3.ad.position"

    const val DEFAULT_TAG_VALUE = "NA"
    const val DEVICE_CATEGORY = "deviceCategory"
    const val DEFAULT_DEVICE_CATEGORY = "AND"
    const val ASSET_ENC_INFO = "assetEncInfo"

    // Conviva interval between two heartbeats
    const val HEARTBEAT_INTERVAL = 5

    const val BRIGHTCOVE_PLAYER = "BrightcoveExoPlayerVideoView"
}
