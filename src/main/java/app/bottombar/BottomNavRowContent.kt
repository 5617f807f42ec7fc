/*
 * Fills a navigation bar row with one Material 3 NavigationBarItem for each entry of
 * navigation.items. The entry equal to currentItem is marked selected, and a tap sends the tapped
 * item back through onItemClick.
 */
package app.bottombar

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.sky.sport.common.domain.model.navigation.BottomNavTheme
import com.sky.sport.common.domain.model.navigation.NavigationItem
import com.sky.sport.navigation.AppNavigation
import com.sky.sport.screenui.ui.bottombar.CreateNavIcon
import com.sky.sport.screenui.ui.bottombar.CreateNavText

@Composable
fun RowScope.BottomNavRowContent(
    navigation: AppNavigation.BottomNav,
    currentItem: NavigationItem.BottomNavItem,
    onItemClick: (NavigationItem.BottomNavItem) -> Unit,
    theme: BottomNavTheme,
) {
    val bottomItems = navigation.items

    // Selection is decided by equality, so several equal entries would all show as selected, and
    // none is selected if no entry matches.
    bottomItems.forEach { item ->
        val isSelected = item == currentItem
        // The transparent indicator hides the default selection highlight, so selection shows only
        // through icon and label styling.
        val customNavigationColor = NavigationBarItemDefaults.colors(
            indicatorColor = Color.Transparent,
        )
        // The click lambda is remembered per callback and item, so recomposition reuses the same
        // instance until either one changes.
        NavigationBarItem(
            selected = isSelected,
            onClick = remember(onItemClick, item) { { onItemClick(item) } },
            icon = { CreateNavIcon(item.icon, isSelected) },
            label = { CreateNavText(item.text, theme.text.activeWeight, theme.text.inactiveWeight, isSelected) },
            colors = customNavigationColor
        )
    }
}
