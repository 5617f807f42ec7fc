/*
 * Draws a bottom-nav item's label. When invoked as a composable, it passes the item's text, the
 * theme's active text weight, the theme's inactive text weight and the selected flag to
 * CreateNavText.
 */
package app.bottombar

import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.navigation.BottomNavTheme
import com.sky.sport.common.domain.model.navigation.NavigationItem
import com.sky.sport.screenui.ui.bottombar.CreateNavText

internal class NavTextContentLambda(
    val item: NavigationItem.BottomNavItem,
    val theme: BottomNavTheme,
    val selected: Boolean,
) {
    @Composable
    operator fun invoke() {
        CreateNavText(
            item.text,
            theme.text.activeWeight,
            theme.text.inactiveWeight,
            selected,
        )
    }
}
