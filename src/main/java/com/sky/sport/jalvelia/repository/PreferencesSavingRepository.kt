package com.sky.sport.jalvelia.repository

import com.sky.sport.common.domain.Resource
import com.sky.sport.error.ErrorType
import com.sky.sport.jalvelia.data.PreferencesSuccessResponse
import kotlinx.coroutines.flow.Flow

/**
 * A success may carry null data, because the response type is nullable.
 */
interface PreferencesSavingRepository {

    /**
     *  Post the entity ID's to the backend
     *
     *  @param [url] The [url] to send to
     *  @param [ids] Post a [List] of [String] ID's
     *
     *  @return [PreferencesSuccessResponse]
     *
     */
    fun postPreferenceIds(
        url: String,
        ids: List<String>
    ): Flow<Resource<ErrorType, PreferencesSuccessResponse?>>
}
