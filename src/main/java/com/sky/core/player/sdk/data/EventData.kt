/*
 * Describes a programme event and, through previousEvent, a chain of earlier events. It can be
 * built directly with defaults or converted from CommonEventData.
 */
package com.sky.core.player.sdk.data

import com.sky.core.player.addon.common.data.CommonEventData

data class EventData(
    val beginTime: String? = null,
    val endTime: String? = null,
    val presentId: String? = null,
    val followingId: String? = null,
    val programmeRating: String? = null,
    val eventRating: String? = null,
    val isRestartable: Boolean = false,
    val audioLanguages: List<String>? = null,
    val subtitleLanguages: List<String>? = null,
    val programmeStartTime: Long = 0,
    val programmeDuration: Int = 0,
    var previousEvent: EventData? = null,
    /**
     * Indicates whether the event chain contains mandatory PIN events.
     *
     * When built from [CommonEventData], the same value is passed on to every
     * event in the [previousEvent] chain.
     */
    val containsMandatoryPinEvents: Boolean = false,
) {
    /**
     * Copies each field from CommonEventData. The language lists go into new mutable lists, so
     * later changes to the source lists are not seen here.
     */
    constructor(eventData: CommonEventData, containsMandatoryPinEvents: Boolean) : this(
        beginTime = eventData.beginTime,
        endTime = eventData.endTime,
        presentId = eventData.presentId,
        followingId = eventData.followingId,
        programmeRating = eventData.programmeRating,
        eventRating = eventData.eventRating,
        isRestartable = eventData.isRestartable,
        audioLanguages = eventData.audioLanguages.toMutableList(),
        subtitleLanguages = eventData.subtitleLanguages.toMutableList(),
        programmeStartTime = eventData.programmeStartTime,
        programmeDuration = eventData.programmeDuration,
        previousEvent = null,
        containsMandatoryPinEvents = containsMandatoryPinEvents,
    ) {
        // Set after the primary constructor because the conversion recurses. Each earlier event is
        // converted the same way and gets the same containsMandatoryPinEvents flag, until a null
        // previousEvent ends the chain.
        previousEvent = eventData.previousEvent?.let { EventData(it, containsMandatoryPinEvents) }
    }
}
