/*
 * Fetches the init payload: Left carries an error message, Right carries the decoded response.
 */
package com.sky.sport.group.streaming.domain.geo

import arrow.core.Either

interface InitService {
    suspend fun fetchInitResponse(url: String): Either<String, InitResponse>
}
