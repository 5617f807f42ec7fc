/*
 * Declares flow-based loading of three screen kinds by URL, where each emission is a Resource
 * carrying either an ErrorType or the loaded screen.
 */
package com.sky.sport.screen.domain

import com.sky.sport.common.domain.Resource
import com.sky.sport.common.domain.model.screen.EntityPreferenceScreen
import com.sky.sport.error.ErrorType
import kotlinx.coroutines.flow.Flow

interface ScreenRepository {
    fun loadScreen(url: String): Flow<Resource<ErrorType, Screen>>
    fun loadWebScreen(url: String): Flow<Resource<ErrorType, WebScreen>>
    fun loadPreferenceScreens(url: String): Flow<Resource<ErrorType, EntityPreferenceScreen>>
}
