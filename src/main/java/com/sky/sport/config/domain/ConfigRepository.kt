/*
 * Contract for loading app config and the environment list from a URL, as flows of Resource that
 * carry either an ErrorType or the result. It also sets header state from a loaded config or from
 * navigation items.
 */
package com.sky.sport.config.domain

import com.sky.sport.common.domain.Resource
import com.sky.sport.common.domain.model.navigation.NavigationItem
import com.sky.sport.config.AppConfig
import com.sky.sport.config.data.SwitchEnvironmentModel
import com.sky.sport.error.ErrorType
import kotlinx.coroutines.flow.Flow

interface ConfigRepository {
    fun loadConfig(url: String): Flow<Resource<ErrorType, AppConfig>>
    /**
     * The environment model may be null even when loading succeeds.
     */
    fun loadEnvironments(url: String): Flow<Resource<ErrorType, SwitchEnvironmentModel?>>
    fun setUpHeaderState(config: AppConfig)
    fun setUpBottomNavItemHeaders(bottomNavItem: NavigationItem.BottomNavItem)
    fun setUpMenuSubItemHeaders(bottomNavItem: NavigationItem.BottomNavItem)
    fun setUpChipHeaders(bottomNavItem: NavigationItem.BottomNavItem)
}
