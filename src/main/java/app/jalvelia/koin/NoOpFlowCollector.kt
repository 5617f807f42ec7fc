/*
 * A private suspend extension on FlowCollector that emits nothing and returns Unit.
 */
package app.jalvelia.koin

import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<Any?>.NoOpFlowCollector() = Unit
