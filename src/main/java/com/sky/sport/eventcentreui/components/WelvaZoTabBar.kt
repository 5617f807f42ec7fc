/*
 * Stacks the top tabs over a 1 dp keyline and themes the tabs from the first row, so rows must not
 * be empty or first() throws.
 */
package com.sky.sport.eventcentreui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sky.sport.group.ui.theme.SkyDeviceInformation
import com.sky.sport.group.ui.theme.SkyTheme
import com.sky.sport.navigation.AppNavigation
import com.sky.sport.screenui.ui.topTabs.SkyTopTabs
import kotlinx.collections.immutable.ImmutableList

@Composable
fun WelvaZoTabBar(
    rows: ImmutableList<AppNavigation.BottomNav.TopTabRow>,
    onNavigate: (Int) -> Unit,
) {
    Column {
        // The click lambda is remembered per onNavigate and passes on only the tab index. The side
        // padding is 24 dp on expanded screens and 16 dp otherwise.
        SkyTopTabs(
            rows,
            "",
            rows.first().themes.currentTheme(SkyTheme.isDarkMode),
            remember(onNavigate) { { _, index, _ -> onNavigate(index) } },
            Modifier.padding(
                horizontal = if (SkyDeviceInformation.isExpandedScreen) 24.dp else 16.dp
            ),
            true,
        )
        HorizontalDivider(
            thickness = 1.dp,
            color = SkyTheme.skyColors.welvaZoTabKeyline
        )
    }
}
