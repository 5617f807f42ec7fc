/*
 * Declares loading a screen of type T from a URL as a Flow of Resource values.
 */
package com.sky.sports.events.domain

import com.sky.sport.common.domain.Resource
import com.sky.sport.error.ErrorType
import kotlinx.coroutines.flow.Flow

public interface EventScreenRepository<T> {
    public fun loadEventScreen(url:String): Flow<Resource<ErrorType, T>>
}
