/*
 * Draws a horizontally scrolling strip of calendar days in Compose, driven by a CalendarViewModel.
 * EventCalendarDateContent initialises the view model from the nav item, turns screen width and
 * density into a pixel offset, and opens a LazyListState on the selected day or on daysToShow.
 * That list state and offset are passed down through CalendarRowComponent to every
 * CalendarItemComponent, so a tap hands the shared scroll state to CalendarDayClickAction. Each
 * item stacks a day letter, an optional month label and a circular day number. TodayButton hands
 * the same kind of state to SelectTodayAction.
 */
package com.sky.sport.eventsui.ui.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.sky.sport.common.domain.BackgroundColor
import com.sky.sport.common.domain.model.navigation.NavigationItem
import com.sky.sport.commonui.extensions.fadingEdges
import com.sky.sport.commonui.ui.CoerceFontScale
import com.sky.sport.commonui.ui.applyGradientBackgroundColor
import com.sky.sport.eventsui.R
import com.sky.sport.eventsui.viewmodel.CalendarViewModel
import com.sky.sport.eventsui.viewmodel.EventScreenViewModel
import com.sky.sport.group.ui.theme.SkyTheme
import com.sky.sports.events.domain.CalendarItemModel
import com.sky.sports.events.domain.DateSelected
import kotlinx.coroutines.launch

/**
 * Font-scale ceilings for calendar text; the month label is wrapped in the tighter 1.2 cap through
 * CoerceFontScale.
 */
const val MAX_CALENDAR_ITEM_FONT_SCALE = 1.5f
const val MAX_CALENDAR_ITEM_MONTH_FONT_SCALE = 1.2f

/**
 * Renders one 50dp-wide day cell filling the row height. indexItem is the cell's zero-based
 * position in the rendered list, used both for the spoken position and for deciding where the
 * month label goes.
 */
@Composable
fun CalendarItemComponent(
    calendarViewModel: CalendarViewModel,
    eventScreenViewModel: EventScreenViewModel,
    item: CalendarItemModel,
    listState: LazyListState,
    offsetValue: Int,
    indexItem: Int
) {
    val coroutineScope = rememberCoroutineScope()
    val isSelected: Boolean = item.date.isSelected
    val selectedDescription = stringResource(R.string.selected)
    val amount = calendarViewModel.days.size
    // Position is one-based and counts every day in the view model; for example, the third cell of
    // 14 reads "<accessibility> Tab 3 of 14".
    val contentDescription: String = item.accessibility + " Tab " + (indexItem + 1) + " of " + amount
    Box(
        modifier = Modifier
            .then(
                if (isSelected) Modifier else Modifier.clickable {
                    // The action object is built and invoked at once with the trailing (),
                    // receiving the shared list state, scope and offset.
                    CalendarDayClickAction(
                        calendarViewModel,
                        indexItem,
                        eventScreenViewModel,
                        coroutineScope,
                        listState,
                        offsetValue
                    )()
                }
            )
            .fillMaxHeight()
            .width(50.dp)
            .semantics(mergeDescendants = true) {
                selected = isSelected
                // Only the selected day gets a state description, so unselected days announce
                // none.
                if (isSelected) stateDescription = selectedDescription
                this.contentDescription = contentDescription
            }
            .testTag("calendarDay-${item.date.numberDay}")
        ) {
        // Takes the first character of nameDay, which must be non-empty or substring throws.
        DayLetterComponent(item.nameDay.substring(0, 1).uppercase(), Modifier.align(Alignment.TopCenter))
        if (checkToShowMonth(item.date, indexItem, calendarViewModel)) {
            CoerceFontScale(MAX_CALENDAR_ITEM_MONTH_FONT_SCALE) {
                // month must have at least three characters, or substring throws.
                MonthComponent(
                    item.month.substring(0, 3).uppercase(),
                    Modifier.align(Alignment.BottomCenter)
                )
            }
        }
        // The 13dp bottom padding lifts the day number above the month label drawn at the bottom
        // of the cell.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(bottom = 13.dp),
            contentAlignment = Alignment.BottomCenter
        ) {
            ItemNumberComponent(
                isSelected = item.date.isSelected,
                isToday = item.isToday,
                dayNumber = item.date.numberDay
            )
        }
    }
}

/**
 * Lays out the given list in a fixed 74dp row over the primary surface with faded edges. Each
 * entry's list position is passed on as indexItem, separate from the item.index used as its key.
 */
@Composable
fun CalendarRowComponent(
    listState: LazyListState,
    list: SnapshotStateList<CalendarItemModel>,
    calendarViewModel: CalendarViewModel,
    eventScreenViewModel: EventScreenViewModel,
    offsetValue: Int
) {
    // Keys come from item.index, so indexes must be unique across the list; LazyRow throws on duplicate
    // keys. The snap fling makes scrolls settle on an item boundary.
    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .height(74.dp)
            .background(SkyTheme.skyColors.coreSurfacePrimary)
            .fadingEdges()
            .testTag("calendar"),
        state = listState,
        horizontalArrangement = Arrangement.Center,
        flingBehavior = rememberSnapFlingBehavior(lazyListState = listState),
        content = {
            itemsIndexed(
                items = list,
                key = { index, item -> item.index },
                itemContent = { index, item ->
                    CalendarItemComponent(
                        calendarViewModel = calendarViewModel,
                        eventScreenViewModel = eventScreenViewModel,
                        item = item,
                        listState = listState,
                        offsetValue = offsetValue,
                        indexItem = index
                    )
                }
            )
        }
    )
}

/**
 * Composes the calendar strip and keeps it scrolled to the selected day, falling back to
 * daysToShow when nothing is selected.
 */
@Composable
fun EventCalendarDateContent(
    calendarViewModel: CalendarViewModel,
    eventScreenViewModel: EventScreenViewModel,
    calendarNav: NavigationItem.CalendarNav
) {
    // Runs on every recomposition, before the offset and list state below read the view model.
    calendarViewModel.init(calendarNav)
    val calendarOffset = calendarViewModel.calcCalendarOffsetPixel(
        LocalConfiguration.current.screenWidthDp,
        LocalDensity.current.density
    )

    // Treats the selected item's index field as its position in the list. rememberLazyListState
    // uses these values only on first composition; later moves come from the effect below.
    val listState = rememberLazyListState(
        (calendarViewModel.daySelected.value?.index) ?: calendarViewModel.daysToShow,
        calendarOffset
    )
    // The list instance is captured once. Edits to its contents still recompose the row, but a new
    // list later assigned to calendarViewModel.days would not be picked up here.
    var days = remember { calendarViewModel.days }
    val stateButton =
        remember {
            // derivedStateOf re-runs the check only when the snapshot state it reads changes, not
            // on every scroll frame that leaves its result the same.
            derivedStateOf {
                DaysToShowHiddenCheck(listState, calendarViewModel)()
            }
        }
    val configuration = LocalConfiguration.current

    // Same fallback as the initial list state, but recomputed on each composition.
    val index: Int =
        calendarViewModel.daySelected.value?.index ?: calendarViewModel.daysToShow

    val coroutineScope = rememberCoroutineScope()
    // Keyed on the configuration, so it runs on first composition and again whenever a new
    // configuration arrives, such as a screen-size change, scrolling back to index with the
    // offset.
    LaunchedEffect(configuration) {
        coroutineScope.launch {
            listState.animateScrollToItem(index, calendarOffset)
        }
    }

    // The zIndex and shadow draw the strip above sibling content that would otherwise overlap it.
    Surface(
        modifier = Modifier.zIndex(zIndex = 1f),
        shadowElevation = 4.dp
    ) {
        CalendarRowComponent(
            listState,
            days,
            calendarViewModel,
            eventScreenViewModel,
            calendarOffset
        )
    }
}

/**
 * Top-aligned single-letter weekday label, 15dp from the top of the cell.
 */
@Composable
internal fun DayLetterComponent(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        textAlign = TextAlign.Center,
        color = SkyTheme.skyColors.coreSecondary,
        style = SkyTheme.typography.subtitle1,
        modifier = modifier
            .fillMaxWidth()
            .padding(top = 15.dp)
    )
}

/**
 * Draws a 28dp circle behind the day number. Selected wins over today: a selected day uses the
 * eventCalendarSelectedDay colours, today uses two equal colours so the gradient is a flat fill,
 * and other days are transparent. Text is white only when selected.
 */
@Composable
internal fun ItemNumberComponent(isSelected: Boolean, isToday: Boolean, dayNumber: String) {
    Box(
        Modifier
            .padding(top = 4.dp)
            .size(28.dp)
            .clip(CircleShape)
            .background(
                brush = Brush.linearGradient(
                    colors = if (isSelected) {
                        SkyTheme.skyColors.eventCalendarSelectedDay
                    } else {
                        if (isToday) {
                            listOf(
                                SkyTheme.skyColors.calendarTodayBackground,
                                SkyTheme.skyColors.calendarTodayBackground
                            )
                        } else {
                            listOf(Color.Transparent, Color.Transparent)
                        }
                    }
                )
            ),
        contentAlignment = Alignment.Center
        ) {
        Text(
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth(),
            text = dayNumber,
            fontWeight = FontWeight.Medium,
            style = SkyTheme.typography.body4,
            color = if (isSelected) {
                SkyTheme.skyColors.white
            } else {
                SkyTheme.skyColors.corePrimary
            }
        )
    }
}

/**
 * Bottom-aligned month label, raised 6dp off the cell's bottom edge.
 */
@Composable
internal fun MonthComponent(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        textAlign = TextAlign.Center,
        color = SkyTheme.skyColors.coreSecondary,
        style = SkyTheme.typography.subtitle1,
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = 6.dp)
    )
}

/**
 * True when this day is an unselected 1st, or when it sits just before a selected 1st. For
 * example, if the selected item has index 10 and is the 1st, cell 9 shows the month instead of the
 * selected cell. With no selection the second test compares against -1, which no position matches,
 * and the date check is null, so only the first test applies.
 */
private fun checkToShowMonth(
    dateSelected: DateSelected,
    indexItem: Int,
    calendarViewModel: CalendarViewModel
): Boolean {
    return (!dateSelected.isSelected && dateSelected.numberDay == "1") || (indexItem == (calendarViewModel.daySelected.value?.index
        ?: 0) - 1 && calendarViewModel.daySelected.value?.date?.numberDay == "1")
}

/**
 * A 65x74dp box whose background fades horizontally from the opaque surface colour to half alpha.
 * The clickable comes after the 15dp bottom padding, so the padded strip at the bottom does not
 * respond to taps.
 */
@Composable
fun TodayButton(
    text: String,
    calendarViewModel: CalendarViewModel,
    listState: LazyListState,
    offsetValue: Int,
    eventScreenViewModel: EventScreenViewModel
) {
    val coroutineScope = rememberCoroutineScope()
    Box(
        modifier = Modifier
            .size(65.dp, 74.dp)
            .applyGradientBackgroundColor(
                listOf(
                    SkyTheme.skyColors.coreSurfacePrimary,
                    SkyTheme.skyColors.coreSurfacePrimary.copy(alpha = 0.5f)
                ),
                BackgroundColor.GradientDirection.HORIZONTAL,
                90f,
                true,
                null
            )
            .padding(bottom = 15.dp)
            .clickable {
                // Builds the today action with the shared list state and offset and runs it
                // immediately.
                SelectTodayAction(
                    calendarViewModel,
                    eventScreenViewModel,
                    coroutineScope,
                    listState,
                    offsetValue
                )()
            }
            .testTag("calendarTodayButton"),
        contentAlignment = Alignment.BottomCenter
    ) {
        TodayButtonText(
            text,
            SkyTheme.skyColors.surfaceFabButton,
            SkyTheme.skyColors.calendarTodayButtonBg
        )
    }
}

/**
 * The rounded 2dp background is applied before the 7dp padding, so the fill extends 7dp around the
 * text on every side.
 */
@Composable
internal fun TodayButtonText(text: String, color: Color, backgroundColor: Color) {
    Text(
        text = text,
        textAlign = TextAlign.Center,
        color = color,
        style = SkyTheme.typography.subtitle1.copy(fontWeight = FontWeight.Medium),
        modifier = Modifier
            .background(color = backgroundColor, shape = RoundedCornerShape(2.dp))
            .padding(7.dp)
    )
}
