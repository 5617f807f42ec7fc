package com.sky.sport.eventsui.previewproviders

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.sky.sports.events.domain.CalendarItemModel
import com.sky.sports.events.domain.DateSelected

/**
 * Preview provider yielding one calendar strip of eleven consecutive days, ids 0 to 10, with the
 * selected day at id 5 in the middle.
 */
class CalendarParameterProvider : PreviewParameterProvider<List<CalendarItemModel>> {
    /**
     * relativeGapToSelected counts days from the selected item as signed strings, "-5" up to "0"
     * and then "+1" to "+5", with positive gaps keeping an explicit plus sign. Only the entry with
     * gap "0" has isSelectedDay = true, and its unnamed boolean argument is also true while every
     * other entry has both false. If an entry is added or moved, renumber the ids and gaps so they
     * stay consecutive and exactly one day stays selected. The getter builds a new list on each
     * access, and the sequence holds a single value, so the strip renders as one preview.
     */
    override val values: Sequence<List<CalendarItemModel>>
        get() = listOf(
            listOf(
                CalendarItemModel(
                    id = 0,
                    dayName = "Monday",
                    monthName = "Jun",
                    date = DateSelected(day = "10", relativeGapToSelected = "-5", isSelectedDay = false),
                    "10/11/2022",
                    false,
                    "Monday, 10th, November"
                ),
                CalendarItemModel(
                    id = 1,
                    dayName = "Tuesday",
                    monthName = "Jun",
                    date = DateSelected(day = "11", relativeGapToSelected = "-4", isSelectedDay = false),
                    "11/11/2022",
                    false,
                    "Tuesday, 11th, November"
                ),
                CalendarItemModel(
                    id = 2,
                    dayName = "Wednesday",
                    monthName = "Jun",
                    date = DateSelected(day = "12", relativeGapToSelected = "-3", isSelectedDay = false),
                    "12/11/2022",
                    false,
                    "Wednesday, 12th, November"
                ),
                CalendarItemModel(
                    id = 3,
                    dayName = "Thursday",
                    monthName = "Jun",
                    date = DateSelected(day = "13", relativeGapToSelected = "-2", isSelectedDay = false),
                    "13/11/2022",
                    false,
                    "Thursday, 13th, November"
                ),
                CalendarItemModel(
                    id = 4,
                    dayName = "Friday",
                    monthName = "Jun",
                    date = DateSelected(day = "14", relativeGapToSelected = "-1", isSelectedDay = false),
                    "14/11/2022",
                    false,
                    "Friday, 14th, November"
                ),
                CalendarItemModel(
                    id = 5,
                    dayName = "Saturday",
                    monthName = "Jun",
                    date = DateSelected(day = "15", relativeGapToSelected = "0", isSelectedDay = true),
                    "15/11/2022",
                    true,
                    "Saturday, 15th, November"
                ),
                CalendarItemModel(
                    id = 6,
                    dayName = "Sunday",
                    monthName = "Jun",
                    date = DateSelected(day = "16", relativeGapToSelected = "+1", isSelectedDay = false),
                    "16/11/2022",
                    false,
                    "Sunday, 16th, November"
                ),
                CalendarItemModel(
                    id = 7,
                    dayName = "Monday",
                    monthName = "Jun",
                    date = DateSelected(day = "17", relativeGapToSelected = "+2", isSelectedDay = false),
                    "17/11/2022",
                    false,
                    "Monday, 17th, November"
                ),
                CalendarItemModel(
                    id = 8,
                    dayName = "Tuesday",
                    monthName = "Jun",
                    date = DateSelected(day = "18", relativeGapToSelected = "+3", isSelectedDay = false),
                    "18/11/2022",
                    false,
                    "Tuesday, 18th, November"
                ),
                CalendarItemModel(
                    id = 9,
                    dayName = "Wednesday",
                    monthName = "Jun",
                    date = DateSelected(day = "19", relativeGapToSelected = "+4", isSelectedDay = false),
                    "19/11/2022",
                    false,
                    "Wednesday, 19th, November"
                ),
                CalendarItemModel(
                    id = 10,
                    dayName = "Thursday",
                    monthName = "Jun",
                    date = DateSelected(day = "20", relativeGapToSelected = "+5", isSelectedDay = false),
                    "20/11/2022",
                    false,
                    "Thursday, 20th, November"
                )
            )
        ).asSequence()
}
