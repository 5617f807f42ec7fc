/*
 * Draws an event tile's heading, which is a small country flag followed by the title text, plus a
 * themed preview of it. The flag looks up a drawable id from the country code and draws nothing
 * when no id is found. Its size grows with the system font scale, so it stays in proportion to the
 * title text beside it.
 */
package com.sky.sport.eventsui.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sky.sport.commonui.functional.GetFlagDrawable
import com.sky.sport.commonui.ui.CombinedPreviews
import com.sky.sport.eventsui.previewproviders.EventTileTitleContentParameterProvider
import com.sky.sport.group.ui.theme.SkyGlobal
import com.sky.sport.group.ui.theme.SkyTheme

@Composable
internal fun DrawCountryFlag(
    countryCode: String?,
    modifier: Modifier = Modifier,
    large: Boolean = true
) {
    val fontScale = LocalConfiguration.current.fontScale
    // The large flag selects which drawable variant is looked up. The title row asks for the small
    // one.
    val flagDrawableId = GetFlagDrawable.getFlagDrawableId(
        LocalContext.current,
        countryCode,
        large
    )
    // An id of 0 is never a valid Android resource, so painterResource is not called with it. The
    // row then shows the title alone, still with its 6dp start padding.
    if (flagDrawableId == 0) {
        return
    }

    // Every dimension is multiplied by the font scale. At fontScale 1.5 the flag is 34.5dp by
    // 22.5dp with 6dp corners, instead of 23dp by 15dp with 4dp corners.
    Image(
        painter = painterResource(id = flagDrawableId),
        contentDescription = null,
        modifier = modifier
            .size(width = 23.dp * fontScale, height = 15.dp * fontScale)
            .clip(RoundedCornerShape(4.dp * fontScale))
    )

}

@Composable
fun EventTileTitleContent(title: String, flag: String) {
    Row(
        modifier = Modifier.padding(
            start = 16.dp,
            top = 14.dp,
            end = 0.dp,
            bottom = 16.dp
        ), verticalAlignment = Alignment.CenterVertically
    ) {
        DrawCountryFlag(flag, large = false)
        // The title uses body3 from the theme, with only the size and weight overridden.
        Text(
            text = title,
            color = SkyTheme.skyColors.corePrimary,
            style = SkyTheme.typography.body3.copy(
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            ),
            modifier = Modifier
                .padding(start = 6.dp)
                .testTag("EventTitleTag-${title}")
                .semantics { heading() }
        )
    }
}

/**
 * Preview for the EventTileTitleContent Composable.
 * Uses a custom PreviewParameterProvider to pass a pair of title string and flag code
 * to the composable, enabling different states of the EventTileTitleContent to be visually verified.
 */
@CombinedPreviews
@Composable
fun EventTileTitleContentPreview(
    @PreviewParameter(EventTileTitleContentParameterProvider::class)
    titlePair: Pair<String, String>
) {
    SkyGlobal {
        // The provider's pair maps first to the title and second to the flag code, and each pair
        // renders one preview.
        EventTileTitleContent(
            title = titlePair.first,
            flag = titlePair.second
        )
    }
}
