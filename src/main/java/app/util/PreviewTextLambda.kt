/*
 * Renders one text-taking composable chosen by the id fixed at construction, passing it the stored
 * text. invoke treats its arguments as a Composer and a Number, sets the lowest bit of changed
 * before updateChangedFlags, and hands the result down as the child's flags. Ids 0 to 12 each pick
 * one composable; any other id, including negatives, goes to the final branch.
 */
package app.util

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

import com.adobe.marketing.mobile.assurance.internal.ui.common.AssuranceSubHeader
import com.adobe.marketing.mobile.assurance.internal.ui.pin.dialpad.InputFeedbackRow
import com.adobe.marketing.mobile.assurance.internal.ui.pin.error.PinAuthErrorMessageContent
import com.adobe.marketing.mobile.assurance.internal.ui.pin.error.PinAuthErrorMessageHeader
import com.sky.sport.commonui.ui.BadgeIcon
import com.sky.sport.eventsui.ui.DrawAdditionalText
import com.sky.sport.eventsui.ui.EventTileSubTitleComponent
import com.sky.sport.eventsui.ui.football.TeamScoreLiveComponent
import com.sky.sport.eventsui.ui.formula1.F1EventSubtitle
import com.sky.sport.eventsui.ui.formula1.RaceTimeComponent
import com.sky.sport.screenui.ui.liveEvent.SportsDataLogo
import com.sky.sport.screenui.ui.tile.epg.EGPTileContentTextComponent
import com.sky.sport.screenui.ui.tile.epg.TimeRemaining
import com.sky.sport.web.ui.HandleShareIcon

import kotlin.jvm.internal.Lambda

/**
 * text, changed and id are fixed per instance, so repeated invocations render the same composable
 * with the same string.
 */
class PreviewTextLambda(
    val text: String,
    val changed: Int,
    val id: Int,
) : Lambda<Any?>(2),
    Function2<Any?, Any?, Any?> {
    override fun invoke(
        p0: Any?,
        p1: Any?,
    ): Any? = run {
        // p0 must be a Composer and p1 a Number, or the casts throw ClassCastException.
        val comp = p0 as Composer
        (p1 as Number)
            .toInt()
        // With changed = 4 the input to updateChangedFlags is 5.
        val f1 = updateChangedFlags(
            changed or 1,
        )
        val tag: Composer = comp
        // Branches differ only in the composable called; all share text, the composer and f1.
        when (this.id) {
            0 -> AssuranceSubHeader(
                text,
                tag,
                f1,
            )

            1 -> InputFeedbackRow(
                text,
                tag,
                f1,
            )

            2 -> PinAuthErrorMessageContent(
                text,
                tag,
                f1,
            )

            3 -> PinAuthErrorMessageHeader(
                text,
                tag,
                f1,
            )

            4 -> DrawAdditionalText(
                text,
                tag,
                f1,
            )

            5 -> EventTileSubTitleComponent(
                text,
                tag,
                f1,
            )

            6 -> EGPTileContentTextComponent(
                text,
                tag,
                f1,
            )

            7 -> TimeRemaining(
                text,
                tag,
                f1,
            )

            8 -> BadgeIcon(
                text,
                tag,
                f1,
            )

            9 -> TeamScoreLiveComponent(
                text,
                tag,
                f1,
            )

            10 -> F1EventSubtitle(
                text,
                tag,
                f1,
            )

            11 -> RaceTimeComponent(
                text,
                tag,
                f1,
            )

            // Id 12 is the last explicit case; 13 and above fall to the final branch.
            12 -> SportsDataLogo(
                text,
                tag,
                f1,
            )

            else -> HandleShareIcon(
                text,
                tag,
                f1,
            )
        }
    }
}
