@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.sky.sport.coreui.ui.topAppBar

import androidx.compose.material3.MediumTopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.sky.sport.common.domain.model.navigation.NavigationHeader
import com.sky.sport.group.ui.theme.SkyColorLight
import com.sky.sport.group.ui.theme.SkyTheme

/**
 * Medium-height top app bar on a transparent background, collapsing with [exitUntilCollapsedScrollBehavior].
 *
 * @param isSticky whether the top app bar is sticky; passed on to the actions
 * @param hasNavigationIcon whether the navigation icon is shown
 * @param onBack the callback to be invoked when the navigation icon is pressed
 */
@Composable
fun MediumTopAppBarContainer(
    header: NavigationHeader?,
    exitUntilCollapsedScrollBehavior: TopAppBarScrollBehavior,
    isSticky: Boolean,
    onBack: () -> Unit,
    hasNavigationIcon: Boolean,
) {
    // The title is white in dark mode and the brand primary colour otherwise.
    val colorTitle =
        if (SkyTheme.isDarkMode) Color.White else SkyColorLight.brandPrimary

    // Both container colours are transparent, so whatever sits behind the bar shows through, and
    // the colour does not change as the bar collapses on scroll.
    val colors =
        TopAppBarDefaults.mediumTopAppBarColors(
            scrolledContainerColor = Color.Transparent,
            containerColor = Color.Transparent,
            titleContentColor = colorTitle,
        )

    // The scroll behaviour shrinks the bar from medium height down to its collapsed row as content
    // scrolls.
    MediumTopAppBar(
        colors = colors,
        title = { header?.let { HandleTopAppBarTitleState(it, exitUntilCollapsedScrollBehavior) } },
        actions = { ReturnActionsOrNull(isSticky) },
        navigationIcon = { ReturnNavIconOrNull(hasNavigationIcon, onBack) },
        scrollBehavior = exitUntilCollapsedScrollBehavior,
    )
}
