package com.sky.sport.screenui.ui.liveEvent

import android.text.format.DateFormat
import kotlinx.datetime.Instant

/**
 * The start time a screen reader speaks for an editorial live event: the time the tile shows, in
 * the device time zone ("7.30pm"), or an empty string when there is no start time.
 */
fun getDateAccessibility(startTime: Instant?): String =
    startTime?.let {
        DateFormat.format("h.mma", it.toEpochMilliseconds()).toString()
            .replace("AM", "am")
            .replace("PM", "pm")
    }.orEmpty()
