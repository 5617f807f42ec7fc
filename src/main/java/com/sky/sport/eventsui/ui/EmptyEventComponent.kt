/*
 * Shows a centred, scrollable empty state: a grey schedule icon above a themed line of text saying
 * no matches are scheduled.
 */
package com.sky.sport.eventsui.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sky.sport.eventsui.R
import com.sky.sport.group.ui.theme.SkyTheme

@Composable
fun EmptyEventComponent(modifier: Modifier = Modifier) {
    // Read once from the theme so the text colour follows the current Sky colour scheme.
    val textColor = SkyTheme.skyColors.corePrimary
    // The Column fills the given space, keeps clear of the navigation bar and scrolls when its
    // content is taller than the screen. The "NoEvents" tag lets UI tests find this state.
    Column(
        modifier = modifier
            .fillMaxSize()
            .navigationBarsPadding()
            .background(Color.Transparent)
            .verticalScroll(rememberScrollState())
            .testTag("NoEvents"),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Decorative icon: the null content description hides it from accessibility services. In
        // dark mode the same grey is drawn at half opacity.
        Icon(
            painter = painterResource(R.drawable.ic_scheduled),
            contentDescription = null,
            modifier = Modifier.size(width = 83.dp, height = 83.dp),
            tint = if (SkyTheme.isDarkMode) Color(0xFFC4C6CC).copy(alpha = 0.5f) else Color(0xFFC4C6CC)
        )

        var schedule = stringResource(R.string.event_no_matches_scheduled)
        // The 70dp side insets narrow the text so long translations wrap into centred lines. The
        // 21.5dp top padding separates the text from the icon.
        var modifier = Modifier
            .padding(
                start = 70.dp,
                top = 21.5.dp,
                end = 70.dp
            )

        // Only the font size of body1 is overridden. copy keeps the rest of the theme's style.
        var fontSize = 17.sp

        Text(
            text = schedule,
            color = textColor,
            textAlign = TextAlign.Center,
            style = SkyTheme.typography.body1.copy(fontSize = fontSize),
            modifier = modifier
        )
    }
}
