/*
 * Renders the bottom navigation bar by passing the theme, navigation model, selected item and
 * click callback unchanged to CustomBottomNavigation.
 */
package app.bottombar

import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.navigation.BottomNavTheme
import com.sky.sport.common.domain.model.navigation.NavigationItem
import com.sky.sport.navigation.AppNavigation
import com.sky.sport.screenui.ui.bottombar.CustomBottomNavigation

@Composable
fun BottomNavBarInvoker(
    theme: BottomNavTheme,
    navigation: AppNavigation.BottomNav,
    currentItem: NavigationItem.BottomNavItem,
    onNavClick: (NavigationItem.BottomNavItem) -> Unit,
) {
    // Parameter names differ here: theme goes to navTheme and currentItem goes to item.
    CustomBottomNavigation(
        navTheme = theme,
        bottomNav = navigation,
        item = currentItem,
        onClick = onNavClick
    )
}
