/*
 * Declares the suspending fetches of the app config and the environment list; each returns either
 * a BffError or the decoded model.
 */
package com.sky.sport.config.data

import androidx.annotation.Keep
import arrow.core.Either
import com.sky.sport.common.domain.BffError
import com.sky.sport.config.AppConfig

@Keep
interface ConfigService {
    suspend fun configContent(url: String): Either<BffError, AppConfig>
    suspend fun environmentsContent(url: String): Either<BffError, SwitchEnvironmentModel>
}
