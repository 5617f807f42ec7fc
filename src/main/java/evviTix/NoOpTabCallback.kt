/*
 * Top-tab click handler that ignores style, index and item.
 */
package evviTix

import com.sky.sport.common.domain.model.navigation.TopNavItem

internal val NoOpTabCallback: (tabStyle: Int, index: Int, item: TopNavItem) -> Unit = { _, _, _ -> }
