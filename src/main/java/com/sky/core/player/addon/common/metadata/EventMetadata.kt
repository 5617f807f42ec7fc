/*
 * Extends LiveMetadata with overridable programme and channel fields, and forwards programmeName
 * to the parent constructor.
 */
package com.sky.core.player.addon.common.metadata

import java.util.Date

class EventMetadata(
    override var programmeId: String? = null,
    override var programmeUuid: String? = null,
    override var programmeStarted: Date? = null,
    override var currentContentSegmentEpochStartTimeInSeconds: Long? = null,
    override var channelName: String? = null,
    programmeName: String? = null
) : LiveMetadata(
    programmeName = programmeName
) {
    /**
     * Has no backing field, so reading or writing eventName goes straight to the inherited name.
     */
    var eventName
        get() = name
        set(value) {
            name = value
        }
}
