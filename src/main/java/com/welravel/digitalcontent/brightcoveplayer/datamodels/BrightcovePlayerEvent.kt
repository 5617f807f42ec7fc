/*
 * Wraps one Brightcove SDK Event so it can be passed along as a single value.
 */
package com.welravel.digitalcontent.brightcoveplayer.datamodels

import com.brightcove.player.event.Event

data class BrightcovePlayerEvent(
    val event: Event
)
