/*
 * Invoking it does nothing with the collector and never emits.
 */
package app.login.di

import kotlinx.coroutines.flow.FlowCollector

class NoOpStateFlowCollector : suspend (FlowCollector<Any?>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Any?>) = Unit
}
