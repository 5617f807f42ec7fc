/*
 * Navigation contract that adds a lookup of the top navigation item for the current route, which
 * may be null.
 */
package com.sky.sport.navigation

import com.sky.sport.common.domain.model.navigation.NavigationItem
import com.sky.sport.interfaces.navigation.NavigationBaseContract

interface NavHeaderContract : NavigationBaseContract {
    fun returnTopNavForCurrentRoute(): NavigationItem?
}
