/*
 * Turns comma-separated key=value tags into a CommonEventData. parse returns null for blank text.
 * Otherwise it creates a record with the given begin and end times and fills it through
 * extractSpanData. That method maps each exact known key to one field and collects audio and
 * subtitle languages from keys that match a prefix and suffix.
 */
package com.sky.core.player.sdk.addon.eventBoundary

import com.sky.core.player.addon.common.data.CommonEventData

internal class EventBoundaryParserImpl : EventBoundaryParser {

    companion object {
        private const val PRESENT_ID_ATTR = "p.id"
        private const val PROGRAMME_START_TIME_ATTR = "p.st"
        private const val PROGRAMME_DURATION_ATTR = "p.dur"
        private const val PROGRAMME_PARENTAL_RATING_ATTR = "p.pr"
        private const val FOLLOWING_ID_ATTR = "f.id"
        private const val PROGRAMME_EVENT_ID_ATTR = "p.eid"
        private const val PROGRAMME_NEXT_EVENT_ID_ATTR = "f.eid"
        private const val PROGRAMME_TIMEZONE_ATTR = "p.tz"
        private const val UNIQUE_COUNTER_ATTR = "c.up"
        private const val PROGRAMME_RESTARTABLE_ATTR = "p.rst"
        private const val START_AUDIO_ATTR = "p.a"
        private const val END_LANGUAGE_ATTR = ".id"
        private const val START_SUBTITLE_ATTR = "p.s"
        private const val PROGRAMME_EVENT_RATING_ATTR = "p.ev"
        private const val RESTARTABLE_AFFIRMATIVE = "Y"
    }

    /**
     * Accepts "true" in any case through toBoolean, or "Y" in any case; any other value is false.
     */
    private fun isRestartable(value: String) =
        value.toBoolean() || value.equals(RESTARTABLE_AFFIRMATIVE, true)

    internal fun extractSpanData(pText: String, eventData: CommonEventData) {
        // Only trailing empty entries are dropped, so "p.id=1," gives one pair. An empty entry in
        // the middle gives no tokens and is skipped by the size check below.
        val metaAttrs = pText.split(",".toRegex()).dropLastWhile { it.isEmpty() }
        for (kvPair in metaAttrs) {
            // For example "p.id=" leaves one token once the trailing empty one is dropped, and
            // "p.id=a=b" leaves three.
            val eqTokens = kvPair.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // A pair that does not split into exactly two parts on "=" is skipped, and later
            // pairs are still read.
            if (eqTokens.size != 2) continue
            val key = eqTokens[0].trim()
            val value = eqTokens[1].trim()
            when (key) {
                PRESENT_ID_ATTR -> eventData.presentId = value
                // toLong here and toInt below throw NumberFormatException on non-numeric text, and
                // the exception leaves parse uncaught.
                PROGRAMME_START_TIME_ATTR -> eventData.programmeStartTime = value.toLong()
                PROGRAMME_DURATION_ATTR -> eventData.programmeDuration = value.toInt()
                PROGRAMME_PARENTAL_RATING_ATTR -> eventData.programmeRating = value
                PROGRAMME_EVENT_ID_ATTR -> eventData.currentEventId = value
                FOLLOWING_ID_ATTR -> eventData.followingId = value
                PROGRAMME_NEXT_EVENT_ID_ATTR -> eventData.nextEventId = value
                PROGRAMME_TIMEZONE_ATTR -> eventData.eventTimeZone = value
                UNIQUE_COUNTER_ATTR -> eventData.uniqueCounter = value
                PROGRAMME_RESTARTABLE_ATTR -> eventData.isRestartable = isRestartable(value)
                PROGRAMME_EVENT_RATING_ATTR -> eventData.eventRating = value
                else -> if (key.startsWith(START_AUDIO_ATTR) && key.endsWith(
                        END_LANGUAGE_ATTR
                    )
                ) {
                    // A key that starts with "p.a" and ends with ".id", such as "p.a2.id", adds
                    // its value as an audio language. "p.s" keys with the same ending add subtitle
                    // languages, and all other keys are ignored.
                    eventData.addAudioLang(value)
                } else if (key.startsWith(START_SUBTITLE_ATTR) && key.endsWith(END_LANGUAGE_ATTR)) {
                    eventData.addSubtitleLang(value)
                }
            }
        }
    }

    override fun parse(tagsText: String, beginTime: String?, endTime: String?): CommonEventData? =
        if (tagsText.isBlank()) {
            null
        } else {
            CommonEventData().apply {
                this.beginTime = beginTime
                this.endTime = endTime
                extractSpanData(tagsText, this)
            }
        }
}
