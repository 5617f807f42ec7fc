/*
 * Composable that shows a title and subtitle through one of three headings: variant 0 an event
 * tile title, 1 a constructor table heading, and any other value the notifications header.
 */
package app.ui.dialogs

import androidx.compose.runtime.Composable

import com.sky.sport.eventsui.ui.EventTileTitleContent
import com.sky.sport.eventsui.ui.formula1.F1ConstructorTableHeadingText
import com.sky.sport.notificationsui.ui.NotificationsHeader

class HeadingLambda(
    val title: String,
    val subtitle: String,
    val changedFlags: Int,
    val variant: Int
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        when (variant) {
            0 -> EventTileTitleContent(title, subtitle)
            1 -> F1ConstructorTableHeadingText(title, subtitle)
            else -> NotificationsHeader(title, subtitle)
        }
    }
}
