/*
 * Mutable record of a broadcast event's schedule, ratings, ids and languages, which can link to
 * the event before it through previousEvent; the language lists grow through the add helpers.
 */
package com.sky.core.player.addon.common.data

data class CommonEventData(
    var beginTime: String? = null,
    var endTime: String? = null,
    var presentId: String? = null,
    var followingId: String? = null,
    var programmeRating: String? = null,
    var isRestartable: Boolean = false,
    val audioLanguages: MutableList<String> = mutableListOf(),
    val subtitleLanguages: MutableList<String> = mutableListOf(),

    var programmeStartTime: Long = 0L,
    var programmeDuration: Int = 0,

    var previousEvent: CommonEventData? = null,
    var eventTimeZone: String? = null,
    var eventRating: String? = null,
    var currentEventId: String? = null,
    var nextEventId: String? = null,
    var uniqueCounter: String? = null
) {
    /**
     * An event counts as valid once presentId is set, whatever the other fields hold.
     */
    val isValid: Boolean
        get() {
            return presentId != null
        }

    /**
     * Appends without checking for duplicates, so the same language can appear twice.
     */
    fun addAudioLang(audioLang: String) {
        audioLanguages.add(audioLang)
    }

    fun addSubtitleLang(subtitleLang: String) {
        subtitleLanguages.add(subtitleLang)
    }
}
