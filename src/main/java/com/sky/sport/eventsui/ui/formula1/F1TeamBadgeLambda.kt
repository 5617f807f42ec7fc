/*
 * Shows a team logo badge with 6dp end padding. It picks the logo variant that matches SkyTheme's
 * dark-mode setting at the time of composition.
 */
package com.sky.sport.eventsui.ui.formula1

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.commonui.ui.TeamBadgeComponent
import com.sky.sport.group.ui.theme.SkyTheme

internal object F1TeamBadgeLambda {
    @Composable
    operator fun invoke(logo: Component.EventTile.Logo) {
        val modifier = Modifier.padding(end = 6.dp)
        TeamBadgeComponent(
            logo.currentLogo(SkyTheme.isDarkMode),
            modifier
        )
    }

}
