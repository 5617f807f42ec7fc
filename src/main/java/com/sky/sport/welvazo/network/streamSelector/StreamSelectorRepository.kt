/*
 * Contract for loading stream selector content as a flow of Resource values, with isConnected
 * letting implementations skip the network when offline.
 */
package com.sky.sport.welvazo.network.streamSelector

import com.sky.sport.common.domain.Resource
import com.sky.sport.error.ErrorType
import com.sky.sport.welvazo.domain.streamSelector.StreamSelectorContent
import kotlinx.coroutines.flow.Flow

interface StreamSelectorRepository {
    fun streamSelectorContent(
        url: String,
        isConnected: Boolean,
    ): Flow<Resource<ErrorType, StreamSelectorContent>>
}
