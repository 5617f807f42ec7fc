/*
 * Emits the three children of an editorial live-event tile: a headline, an optional start time and
 * a channel logo. Each is tagged with a layoutId so that an enclosing ConstraintLayout can place
 * it. The headline and the time share one text color parsed from a string, and both remove their
 * own accessibility semantics.
 */
package com.sky.sport.screenui.ui.liveEvent

import android.text.format.DateFormat
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.layoutId
import com.sky.sport.commonui.extensions.stringToColor
import com.sky.sport.group.ui.theme.SkyTheme
import kotlinx.datetime.Instant

@Composable
fun EditorialTile(
    title: String,
    goLiveAt: Instant?,
    fontWeight: FontWeight,
    textColor: String,
    textStyle: TextStyle,
    channelLogo: String
) {
    // The empty clearAndSetSemantics block removes this text from the accessibility tree. Titles
    // longer than three lines are cut off with an ellipsis.
    Text(
        text = title,
        modifier = Modifier
            .layoutId("headline")
            .clearAndSetSemantics {},
        color = textColor.stringToColor(),
        overflow = TextOverflow.Ellipsis,
        maxLines = 3,
        style = textStyle
    )

    // The time is left out when goLiveAt is null. Otherwise the epoch millis are formatted in the
    // device's default time zone with the pattern h.mma, and an AM or PM marker is lowercased, so
    // 14:05 local time shows as 2.05pm.
    goLiveAt?.let { dateTime ->
        val formattedTime = DateFormat.format(
            "h.mma",
            dateTime.toEpochMilliseconds()
        ).toString()
            .replace("AM", "am")
            .replace("PM", "pm")

        androidx.compose.material3.Text(
            text = formattedTime,
            modifier = Modifier
                .layoutId("time")
                .clearAndSetSemantics {},
            color =  textColor.stringToColor(),
            style = SkyTheme.typography.body2.copy(fontWeight = fontWeight)
        )
    }

    // The logo is fixed at 16dp high, and because ContentScale.Fit is used inside the logo
    // component, its width follows the image's aspect ratio.
    LiveEventTileChannelLogoComponent(
        channelLogo,
        Modifier
            .height(16.dp)
            .layoutId("logo")
    )
}
