/*
 * Fetches web content for a url, yielding either a BffError or WebModels.
 */
package com.sky.sport.web.data

import androidx.annotation.Keep
import arrow.core.Either
import com.sky.sport.common.domain.BffError
import com.sky.sport.web.domain.WebModels

@Keep
interface WebService {
    suspend fun webContent(url: String): Either<BffError, WebModels>
}
