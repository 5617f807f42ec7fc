/*
 * Koin definition body that builds the streaming reporter and ignores scope and parameters. The
 * tracker is wrapped in lazy, so Media.createTracker runs no earlier than the first read of that
 * lazy value.
 */
package analytics

import com.sky.core.video.adapter.reporting.StreamingAnalyticsReporter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StreamingReporterDefinition : Function2<Scope, ParametersHolder, StreamingAnalyticsReporter> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): StreamingAnalyticsReporter {
        return StreamingAnalyticsReporter(lazy(MediaTrackerFactory))
    }
}
