/*
 * Offers geo lookup as a flow of Resource-wrapped init responses, plus a suspending country-code
 * query.
 */
package com.sky.sport.group.streaming.domain.geo

import com.sky.sport.common.domain.Resource
import kotlinx.coroutines.flow.Flow

interface GeoLocationRepository {
    fun returnGeoLocation(): Flow<Resource<Any, InitResponse>>

    suspend fun getCountryCode(): String
}
