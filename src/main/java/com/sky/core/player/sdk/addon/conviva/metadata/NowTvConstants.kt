/*
 * Holds further metadata key names and values, such as the STB, OTT and VOD stream labels and a
 * vcid ad key kept beside the vcid2 key in Constants.
 */
package com.sky.core.player.sdk.addon.conviva.metadata

internal object NowTvConstants {

    //Video
    const val ASSET_ENCODING_INFO = "assetEncInfo"

    //Stream
    const val STB = "STB"
    const val OTT = "OTT"
    const val CHANNEL_NAME = "channelname"
    const val DEVICE_ID = "deviceid"
    const val CONTENT_TYPE = "contenttype"
    const val VOD = "VOD"
    const val EPISODE = "episode"
    const val SEASON = "season"
    const val EVENT_ID = "eventid"
    const val ADSMART = "adsmart"
    const val SOURCE = "source"

    // Ad
    const val AD_VCID = "vcid"
}
