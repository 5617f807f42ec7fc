/*
 * Turns a millisecond position into spoken words for a content description. DateUtils formats the
 * time as colon-separated fields; fields of "00" are blanked and leading zeros are dropped. Each
 * remaining field is then appended with its hours, minutes or seconds noun from string resources.
 * Output goes into a StringBuilder the caller supplies, so several readouts can be joined into one
 * sentence.
 */
package com.welravel.digitalcontent.brightcoveplayer.accessibility

import android.content.Context
import android.text.format.DateUtils
import com.welravel.digitalcontent.brightcoveplayer.R
import java.util.concurrent.TimeUnit

class DurationReadoutParser(val context: Context) {
    /**
     * Compares against the exact text "1", so it relies on leading zeros being removed first;
     * without that, "01" would pick the plural noun.
     */
    private fun getSingularOrPluralValue(value: String, singularNoun: String, pluralNoun: String): String {
        return if (value == "1") {
            singularNoun
        }
        else {
            pluralNoun
        }
    }

    private fun removeAllZerosValues(durationArray: MutableList<String>): MutableList<String> {
        // Blanks every "00" field, wherever it sits, so each remaining field keeps its position and
        // is still read as its own unit.
        for (i in durationArray.indices) if (durationArray[i] == "00") durationArray[i] = ""
        return durationArray
    }

    // Strips a single leading "0" from each value, e.g. "05" becomes "5".
    private fun removeLeadingZeros(durationArray: MutableList<String>): MutableList<String>
            = durationArray.map { if (it.startsWith("0", ignoreCase = true)) it.replaceFirst("0", "") else it }.toMutableList()

    /**
     * Blank values are skipped, which is how a field emptied by removeAllZerosValues drops out of
     * the readout. As in the minute and second helpers, the value is appended directly and the
     * noun follows it.
     */
    private fun addHoursString(stringBuilder: StringBuilder, hoursValue: String) {
        if (hoursValue.isEmpty()) return
        stringBuilder.append(hoursValue)
        val singularHours = context.getString(R.string.brightcove_hours_singular_noun)
        val pluralHours = context.getString(R.string.brightcove_hours_plural_noun)
        stringBuilder.append(
                getSingularOrPluralValue(hoursValue, singularHours, pluralHours)
        )
    }

    private fun addMinutesString(stringBuilder: StringBuilder, minutesValue: String) {
        if (minutesValue.isEmpty()) return
        stringBuilder.append(minutesValue)
        val singularMinutes = context.getString(R.string.brightcove_minute_singular_noun)
        val pluralMinutes = context.getString(R.string.brightcove_minutes_plural_noun)
        stringBuilder.append(
                getSingularOrPluralValue(minutesValue, singularMinutes, pluralMinutes)
        )
    }

    private fun addSecondsString(stringBuilder: StringBuilder, secondsValue: String) {
        if (secondsValue.isEmpty()) return
        stringBuilder.append(secondsValue)
        val singularSeconds = context.getString(R.string.brightcove_seconds_singular_noun)
        val pluralSeconds = context.getString(R.string.brightcove_seconds_plural_noun)
        stringBuilder.append(
                getSingularOrPluralValue(secondsValue, singularSeconds, pluralSeconds)
        )
    }

    /**
     * Example: 65000 ms is 65 seconds, formatted as "01:05" and split into ["01","05"], then
     * cleaned to ["1","5"]. That gives 1 with the singular minute noun, then 5 with the plural
     * seconds noun. 3600000 ms gives "1:00:00", cleaned to ["1","",""], so only the hours are
     * read.
     */
    fun getPositionReadout(contentDescriptionBuilder: StringBuilder, currentPosition: Long) {
        val seconds = TimeUnit.MILLISECONDS.toSeconds(currentPosition)
        val formattedDuration = DateUtils.formatElapsedTime(seconds)
        val positionValues = formattedDuration.split(":").toMutableList()
        val cleanedPositionValues =
            removeLeadingZeros(removeAllZerosValues(positionValues))

        // The field count decides the units from the left: two fields are minutes and seconds, and
        // three are hours, minutes and seconds. Any other count appends nothing.
        when (cleanedPositionValues.size) {
            1 -> addSecondsString(contentDescriptionBuilder, cleanedPositionValues[0])
            2 -> {
                addMinutesString(contentDescriptionBuilder, cleanedPositionValues[0])
                addSecondsString(contentDescriptionBuilder, cleanedPositionValues[1])
            }
            3 -> {
                addHoursString(contentDescriptionBuilder, cleanedPositionValues[0])
                addMinutesString(contentDescriptionBuilder, cleanedPositionValues[1])
                addSecondsString(contentDescriptionBuilder, cleanedPositionValues[2])
            }
            else -> return
        }
    }
}
