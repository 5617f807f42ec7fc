/*
 * Binds one bottom-nav item to a click callback as a no-argument function that calls onClick with
 * that item.
 */
package app.bottombar

import com.sky.sport.common.domain.model.navigation.NavigationItem

internal class NavItemClickLambda(
    val onClick: (NavigationItem.BottomNavItem) -> Unit,
    val item: NavigationItem.BottomNavItem,
) : Function0<Unit> {
    override fun invoke() = onClick(item)
}
