/*
 * Supplies Compose preview data for a calendar day strip as one list of eleven CalendarItemModel
 * entries, indexes 0 to 10, with the selected day at index 5 so five days sit on each side of it.
 * Each entry sets nameDay, month and date by name and then passes three positional arguments: a
 * day/month/year date string, a boolean and a full sentence label. A change to the parameter order
 * of CalendarItemModel therefore silently changes what these three values mean. numberDay always
 * matches the day part of the positional date string, running from 10 to 20 in steps of one.
 */
package com.sky.sport.eventsui.previewproviders

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.sky.sports.events.domain.CalendarItemModel
import com.sky.sports.events.domain.DateSelected

/**
 * A preview takes this class through its preview parameter annotation and renders once per list in
 * values. The class holds no state, so every read rebuilds identical data. To move the selection,
 * change isSelected and the positional boolean together, or the two flags disagree. For example,
 * to select index 6, set both flags true there and false at index 5, then rewrite dayOffset so
 * that index 6 reads 0, index 5 reads -1, and index 10 reads +4.
 */
class CalendarParameterProvider : PreviewParameterProvider<List<CalendarItemModel>> {
    /**
     * dayOffset counts days from the selected item as signed strings, "-5" up to "0" and then "+1"
     * to "+5", with positive gaps keeping an explicit plus sign. Only the entry with gap "0" has
     * isSelected = true, and its unnamed boolean argument is also true while every other entry has
     * both false. If an entry is added or moved, renumber the indexes and gaps so they
     * stay consecutive and exactly one day stays selected. The getter builds a new list on each
     * access, and the sequence holds a single value, so the strip renders as one preview.
     */
    override val values: Sequence<List<CalendarItemModel>>
        get() = listOf(
            listOf(
                CalendarItemModel(
                    index = 0,
                    nameDay = "Monday",
                    month = "Jun",
                    date = DateSelected(numberDay = "10", dayOffset = "-5", isSelected = false),
                    "10/11/2022",
                    false,
                    "Monday, 10th, November"
                ),
                CalendarItemModel(
                    index = 1,
                    nameDay = "Tuesday",
                    month = "Jun",
                    date = DateSelected(numberDay = "11", dayOffset = "-4", isSelected = false),
                    "11/11/2022",
                    false,
                    "Tuesday, 11th, November"
                ),
                CalendarItemModel(
                    index = 2,
                    nameDay = "Wednesday",
                    month = "Jun",
                    date = DateSelected(numberDay = "12", dayOffset = "-3", isSelected = false),
                    "12/11/2022",
                    false,
                    "Wednesday, 12th, November"
                ),
                CalendarItemModel(
                    index = 3,
                    nameDay = "Thursday",
                    month = "Jun",
                    date = DateSelected(numberDay = "13", dayOffset = "-2", isSelected = false),
                    "13/11/2022",
                    false,
                    "Thursday, 13th, November"
                ),
                CalendarItemModel(
                    index = 4,
                    nameDay = "Friday",
                    month = "Jun",
                    date = DateSelected(numberDay = "14", dayOffset = "-1", isSelected = false),
                    "14/11/2022",
                    false,
                    "Friday, 14th, November"
                ),
                CalendarItemModel(
                    index = 5,
                    nameDay = "Saturday",
                    month = "Jun",
                    date = DateSelected(numberDay = "15", dayOffset = "0", isSelected = true),
                    "15/11/2022",
                    true,
                    "Saturday, 15th, November"
                ),
                CalendarItemModel(
                    index = 6,
                    nameDay = "Sunday",
                    month = "Jun",
                    date = DateSelected(numberDay = "16", dayOffset = "+1", isSelected = false),
                    "16/11/2022",
                    false,
                    "Sunday, 16th, November"
                ),
                CalendarItemModel(
                    index = 7,
                    nameDay = "Monday",
                    month = "Jun",
                    date = DateSelected(numberDay = "17", dayOffset = "+2", isSelected = false),
                    "17/11/2022",
                    false,
                    "Monday, 17th, November"
                ),
                CalendarItemModel(
                    index = 8,
                    nameDay = "Tuesday",
                    month = "Jun",
                    date = DateSelected(numberDay = "18", dayOffset = "+3", isSelected = false),
                    "18/11/2022",
                    false,
                    "Tuesday, 18th, November"
                ),
                CalendarItemModel(
                    index = 9,
                    nameDay = "Wednesday",
                    month = "Jun",
                    date = DateSelected(numberDay = "19", dayOffset = "+4", isSelected = false),
                    "19/11/2022",
                    false,
                    "Wednesday, 19th, November"
                ),
                CalendarItemModel(
                    index = 10,
                    nameDay = "Thursday",
                    month = "Jun",
                    date = DateSelected(numberDay = "20", dayOffset = "+5", isSelected = false),
                    "20/11/2022",
                    false,
                    "Thursday, 20th, November"
                )
            )
        ).asSequence()
}
