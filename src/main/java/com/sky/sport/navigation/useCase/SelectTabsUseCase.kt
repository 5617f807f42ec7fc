package com.sky.sport.navigation.useCase

import com.sky.sport.navigation.TopTabsContract

/**
 * Selects, in each row of top tabs shown for the current route, the tab that leads to [route].
 */
interface SelectTabsUseCase {
    operator fun invoke(topTabsContract: TopTabsContract, route: String)
}

class SelectTabsUseCaseImpl : SelectTabsUseCase {
    override fun invoke(topTabsContract: TopTabsContract, route: String) {
        topTabsContract.topTabs.forEachIndexed { rowIndex, row ->
            val itemIndex = row.items.indexOfFirst { item ->
                val slug = item.navigationSlug.slug
                slug.isNotEmpty() && (route == slug || route.startsWith("$slug-"))
            }
            if (itemIndex >= 0) topTabsContract.selectTopTab(itemIndex, rowIndex)
        }
    }
}
