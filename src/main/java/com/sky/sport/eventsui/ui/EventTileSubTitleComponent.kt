/*
 * Shows an optional event-list subtitle as text on a surface in the theme's event-list card
 * colour. When the subtitle is null, nothing is drawn. The preview renders the title from sample
 * EventSubTitle data.
 */
package com.sky.sport.eventsui.ui

import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewParameter
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.commonui.ui.CombinedPreviews
import com.sky.sport.eventsui.previewproviders.EventListGroupingSubtitleParameterProvider
import com.sky.sport.group.ui.theme.SkyGlobal
import com.sky.sport.group.ui.theme.SkyTheme

@CombinedPreviews
@Composable
fun EventListGroupingSubTitlePreview(
    @PreviewParameter(EventListGroupingSubtitleParameterProvider::class)
    eventTileSubTitle: Component.EventTile.EventSubTitle,
) {
    SkyGlobal {
        EventTileSubTitleComponent(eventTileSubTitle.title)
    }
}

@Composable
fun EventTileSubTitleComponent(subtitle: String?) {
    val skyColor = SkyTheme.skyColors
    val disableColor = skyColor.corePrimary

    // The null-safe run composes the Surface only for a non-null subtitle. Inside the block, this
    // is the subtitle string itself.
    subtitle
        ?.run {
            Surface(modifier = Modifier.surfaceModifier(), color = SkyTheme.skyColors.eventListScreenCardColor) {
                Text(text = this, color = disableColor)
            }
        }
}
