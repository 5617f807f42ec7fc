/*
 * Holds a suspend FlowCollector lambda that returns without emitting anything.
 */
package app.jalvelia.koin

import kotlinx.coroutines.flow.FlowCollector

internal val EmptyFlowCollectorA: suspend FlowCollector<Any?>.() -> Unit = {
    // Do nothing
}
