/*
 * Contract that streams the Screen for a URL as Resource values typed by ErrorType.
 */
package com.sky.sport.screen.domain

import com.sky.sport.common.domain.Resource
import com.sky.sport.error.ErrorType

import kotlinx.coroutines.flow.Flow

interface RecommendationsRepository {
    fun loadRecommendations(url: String): Flow<Resource<ErrorType, Screen>>
}
