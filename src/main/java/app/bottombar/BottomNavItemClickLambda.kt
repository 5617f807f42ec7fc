/*
 * Wraps a bottom-nav item callback as a Function1 object that forwards each item unchanged to
 * onItemClick.
 */
package app.bottombar

import com.sky.sport.common.domain.model.navigation.NavigationItem

internal class BottomNavItemClickLambda(
    val onItemClick: (item: NavigationItem.BottomNavItem) -> Unit,
) : Function1<NavigationItem.BottomNavItem, Unit> {
    override fun invoke(item: NavigationItem.BottomNavItem) = onItemClick(item)
}
