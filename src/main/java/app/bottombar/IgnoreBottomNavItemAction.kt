package app.bottombar

import com.sky.sport.common.domain.model.navigation.NavigationItem.BottomNavItem

/**
 * A custom lambda named [IgnoreBottomNavItemAction] that ignores the provided [BottomNavItem]
 * and does nothing.
 *
 * This can be useful if you have a requirement to pass a lambda that takes a `BottomNavItem` as an
 * argument,
 * but you don't actually need to perform any operations on that parameter.
 *
 * Usage example:
 *
 * ```kotlin
 * val ignoredBottomNavItem: (BottomNavItem) -> Unit =
 *   IgnoreBottomNavItemAction
 * ```
 *
 * ### Usage
 *
 * You can pass [IgnoreBottomNavItemAction] as an argument wherever a lambda taking a `BottomNavItem`
 * as an argument is expected.
 *
 */
object IgnoreBottomNavItemAction : (BottomNavItem) -> Unit {
    /**
     * Clicks routed here have no effect. Being one shared object, it stays equal across
     * recompositions, so it never changes a remember key.
     */
    override fun invoke(item: BottomNavItem) {
        // Do Nothing - Ignore.
    }
}
