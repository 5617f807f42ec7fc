/*
 * Holds one ad creative's data in mutable fields: ids, duration and skip offset as unparsed
 * strings, plus tracking, click, media-file and companion lists.
 */
package com.sky.core.player.addon.common.metadata

data class Creative(
    var id: String? = null,
    var creativeId: String? = null,
    var duration: String? = null,
    var trackingList: MutableList<Tracking> = mutableListOf(),
    var clickThrough: ClickThrough? = null,
    val clickTrackingList: MutableList<ClickTracking> = mutableListOf(),
    val mediaFileList: MutableList<MediaFile> = mutableListOf(),
    val companionAds: MutableList<CompanionAd> = mutableListOf(),
    var skipOffset: String? = null
)
