/*
 * Wraps a tab click as a no-argument function that forwards its stored style, index and item to
 * the callback.
 */
package evviTix

import com.sky.sport.common.domain.model.navigation.TopNavItem

internal class TabClickAction(
    private val onTabClick: (tabStyle: Int, index: Int, item: TopNavItem) -> Unit,
    private val tabStyle: Int,
    private val index: Int,
    private val item: TopNavItem,
) : () -> Unit {
    override fun invoke() = onTabClick(tabStyle, index, item)
}
