/*
 * Suspend function object that ignores its collector, emitting no values.
 */
package app.login.di

import kotlinx.coroutines.flow.FlowCollector

class NoOpFlowCollector : suspend (FlowCollector<Any?>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Any?>) = Unit

}
