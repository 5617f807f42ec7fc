/*
 * Ignores its Koin scope and parameters and returns the timeline refresh period in milliseconds: 9
 * seconds gives 9000.
 */
package app.timeline2

import kotlin.time.Duration.Companion.seconds
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("UnusedReceiverParameter")
internal object TimelineRefreshPeriodProvider {
    val instance: (Scope, ParametersHolder) -> Long =
        {
                _: Scope, _: ParametersHolder ->
            9.seconds.inWholeMilliseconds
        }
}
