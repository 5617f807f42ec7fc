@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.sky.sport.coreui.ui.topAppBar

import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.sky.sport.common.domain.model.navigation.NavigationHeader
import com.sky.sport.commonui.extensions.stringToColor
import com.sky.sport.group.ui.theme.SkyColorLight
import com.sky.sport.group.ui.theme.SkyTheme

/**
 * Top application bar with a single-row height and a pinned position, uses [TopAppBar] without a scroll behavior.
 *
 * The top app bar displays information and actions at the top of a screen.
 *
 * @pvt_param onBack The action to perform when the back button is pressed.
 * @pvt_param header The navigation header to display.
 */
@Composable
fun PinnedTopAppBar(
    isSticky: Boolean,
    hasNavigationIcon: Boolean,
    header: NavigationHeader,
    onBack: () -> Unit,
) {
    // The background depends on isSticky. It is used for both the scrolled and unscrolled states,
    // so the pinned bar never changes colour on scroll.
    val backgroundColor = topAppBarBackgroundColor(isSolidBase = isSticky).surfaceColor.stringToColor()
    // The header theme's text colour overrides the default title colour
    val defaultTitleColor = if (SkyTheme.isDarkMode) Color.White else SkyColorLight.brandPrimary
    // If any step of the header theme chain is null, the title falls back to the default colour.
    val colors =
        TopAppBarDefaults.topAppBarColors(
            scrolledContainerColor = backgroundColor,
            containerColor = backgroundColor,
            titleContentColor =
                header.theme?.currentTheme(isDarkTheme = SkyTheme.isDarkMode)?.text?.color?.mainColor?.stringToColor()
                    ?: defaultTitleColor,
        )

    // There is no scroll behaviour here, so the bar keeps its single-row height.
    TopAppBar(
        title = { HandleTopAppBarTitleState(header) },
        navigationIcon = { ReturnNavIconOrNull(hasNavigationIcon, onBack) },
        actions = { ReturnActionsOrNull(isSticky) },
        colors = colors,
    )
}
