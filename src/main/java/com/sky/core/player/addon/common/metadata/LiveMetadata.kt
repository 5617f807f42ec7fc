/*
 * Adds nullable programme fields to AssetMetadata and makes channelName read its value from name.
 */
package com.sky.core.player.addon.common.metadata

import java.util.Date

open class LiveMetadata(
    open var programmeId: String? = null,
    open var programmeUuid: String? = null,
    open var programmeStarted: Date? = null,
    open var currentContentSegmentEpochStartTimeInSeconds: Long? = null,
    var programmeName: String? = null
) : AssetMetadata() {

    override var channelName: String?
        get() = name
        set(value) {
            // Setting channelName also updates the inherited channelName; a null value stores an
            // empty name, so reading it back returns empty, not null.
            super.channelName = value
            name = value ?: ""
        }
}
