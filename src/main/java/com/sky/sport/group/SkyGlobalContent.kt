/*
 * Derives two layout flags from the activity's window width and height size classes and passes
 * them to the SkyGlobal theme, which wraps the app container in a centred pane. The tablet flag is
 * set by a Medium or Expanded width or by a Compact height. The expandedWidth flag needs a Medium
 * or Expanded width and a height that is not Compact. The container's callbacks report back to the
 * activity.
 */
package com.sky.sport.group

import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowHeightSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import com.sky.sport.coreui.AppContainer
import com.sky.sport.group.ui.theme.SkyGlobal
import com.sky.sport.responsivelayoutconfiguration.pane.CenteredPane

@OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
@Composable
fun SkyGlobalContent(activity: MainActivity) {
    val widthSizeClass = calculateWindowSizeClass(activity).widthSizeClass
    val heightSizeClass = calculateWindowSizeClass(activity).heightSizeClass
    val xTablet = widthSizeClass == WindowWidthSizeClass.Medium
    val xDynamicTablet = widthSizeClass == WindowWidthSizeClass.Expanded
    val xCompactHeight = heightSizeClass == WindowHeightSizeClass.Compact
    val xCompactWidth = widthSizeClass == WindowWidthSizeClass.Compact

    // For example, a Medium width with a Compact height gives tablet = true but expandedWidth =
    // false.
    SkyGlobal(
        tablet = xTablet || xDynamicTablet || xCompactHeight,
        expandedWidth = (xTablet || xDynamicTablet)
                && !xCompactHeight
                && !xCompactWidth,
    ) {
        CenteredPane {
            // The scrim callback is the activity's edgeToEdge method, and each notifications
            // update is stored on the activity, which keeps only the latest value.
            AppContainer(
                onUseScrim = activity::edgeToEdge,
                onNotificationsDataUpdate = { activity.notificationsData = it },
            )
        }
    }
}
