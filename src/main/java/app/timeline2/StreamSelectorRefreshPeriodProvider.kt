/*
 * Ignores its Koin scope and parameters and returns the stream selector refresh period in
 * milliseconds: 60 seconds gives 60000.
 */
package app.timeline2

import kotlin.time.Duration.Companion.seconds
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@Suppress("UnusedReceiverParameter")
internal object StreamSelectorRefreshPeriodProvider {
    val instance: (Scope, ParametersHolder) -> Long =
        {
                _: Scope, _: ParametersHolder ->
            60.seconds.inWholeMilliseconds
        }
}
