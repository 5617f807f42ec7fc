/*
 * Contract for loading web content from a URL as a flow.
 */
package com.sky.sport.web.domain

import com.sky.sport.common.domain.Resource
import com.sky.sport.error.ErrorType
import kotlinx.coroutines.flow.Flow

interface WebRepository {
    /**
     * Each emission is a Resource typed over ErrorType and WebModels.
     */
    fun loadWeb(url: String): Flow<Resource<ErrorType, WebModels>>
}
