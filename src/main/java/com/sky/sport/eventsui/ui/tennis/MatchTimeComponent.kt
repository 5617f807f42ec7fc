/*
 * Shows a tennis match's start time as one end-aligned, medium-weight text in the theme's core
 * primary colour. The displayed string comes from LocalMatchTime built with the given
 * TimeProvider, which receives the raw startTime and the to_be_defined string resource.
 */
package com.sky.sport.eventsui.ui.tennis

import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import com.sky.sport.common.domain.provider.TimeProvider
import com.sky.sport.common.functional.LocalMatchTime
import com.sky.sport.eventsui.R
import com.sky.sport.group.ui.theme.SkyTheme

@Composable
internal fun MatchTimeComponent(
    startTime: String,
    timeProvider: TimeProvider,
) {
    val textColor = SkyTheme.skyColors.corePrimary
    // The empty clearAndSetSemantics block removes this text's own semantics, so accessibility
    // services do not read it on its own. The to_be_defined string is resolved during composition
    // and passed in on each recomposition.
    Text(
        modifier = Modifier
            .wrapContentHeight()
            .testTag("tennisTimeTag")
            .clearAndSetSemantics { },
        text = LocalMatchTime(timeProvider).getLocalMatchTime(startTime, stringResource(R.string.to_be_defined)),
        style = SkyTheme.typography.body4,
        color = textColor,
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.End,
    )
}
