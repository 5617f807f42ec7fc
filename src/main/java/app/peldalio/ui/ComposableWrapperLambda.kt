/*
 * Packs the arguments of one of four composable calls into a single no-argument composable, so a
 * caller can pass the call around as content. The public constructors fix kind and store the
 * call's subject in target and its callback or modifier in extra. invoke then switches on kind,
 * casts those fields back and makes the call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.peldalio.ui

import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DateRangePickerDefaults
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.sky.sport.common.domain.model.navigation.NotificationItem
import com.sky.sport.jalvelia.data.SearchListItem
import com.sky.sport.jalvelia.ui.search.SearchItemComponent
import com.sky.sport.notificationsui.ui.NotificationCell

/**
 * The fields are loosely typed, so the casts in invoke hold only while kind matches what the
 * chosen constructor put into target and extra.
 */
class ComposableWrapperLambda private constructor(val kind: Int, val target: Any?, val primaryValue: Int, val secondaryValue: Int, val tertiaryValue: Int, val extra: Any?) : @Composable () -> Unit {
    constructor(item: SearchListItem, primaryValue: Int, secondaryValue: Int, callback: (SearchListItem) -> Unit, tertiaryValue: Int) : this(0, item, primaryValue, secondaryValue, tertiaryValue, callback)
    /**
     * Kind comes from the caller. invoke reads 1 as the date picker title and 2 as the date range
     * picker title, with primaryValue as the display mode.
     */
    constructor(target: Any?, primaryValue: Int, modifier: Modifier, secondaryValue: Int, tertiaryValue: Int, kind: Int) : this(kind, target, primaryValue, secondaryValue, tertiaryValue, modifier)
    /**
     * Kind 3 has no branch of its own; any kind other than 0, 1 or 2 reaches the notification cell
     * in the else branch.
     */
    constructor(item: NotificationItem, callback: (NotificationItem) -> Unit, primaryValue: Int, secondaryValue: Int, tertiaryValue: Int) : this(3, item, primaryValue, secondaryValue, tertiaryValue, callback)

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke() {
        when (this.kind) {
            0 -> SearchItemComponent(this.target as SearchListItem, this.primaryValue, this.secondaryValue, this.extra as (SearchListItem) -> Unit)
            // primaryValue is the raw int wrapped back into a DisplayMode value before the title
            // is drawn.
            1 -> (this.target as DatePickerDefaults).DatePickerTitle(DisplayMode(this.primaryValue), this.extra as Modifier)
            2 -> (this.target as DateRangePickerDefaults).DateRangePickerTitle(DisplayMode(this.primaryValue), this.extra as Modifier)
            else -> NotificationCell(
                this.target as NotificationItem,
                this.extra as (NotificationItem) -> Unit,
                this.primaryValue,
                this.secondaryValue
            )
        }
    }
}
