/*
 * Waits the service's simulated network delay, reads the environments JSON text through the
 * service's context, decodes it into a SwitchEnvironmentModel and returns it wrapped in
 * Either.Right.
 */
package com.sky.sport.config.data

import arrow.core.Either
import kotlinx.coroutines.delay

suspend fun loadSwitchEnvironments(service: MockConfigService): Either<Nothing, SwitchEnvironmentModel> {
    delay(service.simulatedNetworkDelayMillis)
    val switchEnvironmentsJson = service.loadEnvironmentsString(service.context)
    val switchEnvironmentModel =
        service.json.decodeFromString(SwitchEnvironmentModel.serializer(), switchEnvironmentsJson)
    return Either.Right(switchEnvironmentModel)
}
