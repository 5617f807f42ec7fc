/*
 * Declares a suspending fetch of an EventScreen by URL, with BffError as the Left result.
 */
package com.sky.sports.events.domain

import androidx.annotation.Keep
import arrow.core.Either
import com.sky.sport.common.domain.BffError

@Keep
public interface EventScreenService {
    public suspend fun eventScreen(url:String) : Either<BffError, EventScreen>
}
