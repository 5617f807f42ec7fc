/*
 * Shows a date heading as one line of themed text whose accessibility description comes from a
 * separate argument rather than from the visible words. The preview gets sample titles from a
 * parameter provider. It also obtains a calendar view model through Koin to read the selected
 * day's accessibility text, and renders everything inside the global theme wrapper.
 */
package com.sky.sport.eventsui.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.sky.sport.common.domain.model.screen.UiModels
import com.sky.sport.eventsui.previewproviders.EventTitleDateParameterProvider
import com.sky.sport.eventsui.viewmodel.CalendarViewModel
import com.sky.sport.group.ui.theme.SkyGlobal
import com.sky.sport.group.ui.theme.SkyTheme
import org.koin.androidx.compose.koinViewModel

@Composable
fun EventTitleDateContent(
    text: String?,
    daySelectedAccessibility: String,
    modifier: Modifier = Modifier
) {
    // A null title becomes an empty string, and that same string serves as both the displayed text
    // and the test tag.
    val sentence = text.orEmpty()
    Text(
        text = sentence,
        modifier = modifier
            .padding(bottom = 6.dp)
            .semantics { contentDescription = daySelectedAccessibility }.testTag(sentence),
        color = SkyTheme.skyColors.corePrimary,
        textAlign = TextAlign.Start,
        style = SkyTheme.typography.body3.copy(fontWeight = FontWeight.Normal),
    )
}

@Preview(showBackground = true)
@Composable
fun EventTitleDateContentPreview(
    @PreviewParameter(EventTitleDateParameterProvider::class) item: UiModels.DateEventTitle
) {
    val calendarViewModel = koinViewModel<CalendarViewModel>()
    SkyGlobal {
        // When no day is selected, the description falls back to an empty string.
        EventTitleDateContent(item.title, calendarViewModel.daySelected.value?.accessibility.orEmpty())
    }
}
