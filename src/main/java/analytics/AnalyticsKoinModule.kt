/*
 * Registers a root-scope singleton definition for StreamingAnalyticsReporter in the Koin module
 * passed in, built by StreamingReporterDefinition. The definition is marked for eager creation
 * only when that module was declared created-at-start; otherwise Koin builds the reporter on first
 * request.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package analytics

import koin.createSingleInstanceFactory
import com.sky.core.video.adapter.reporting.StreamingAnalyticsReporter
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry

object AnalyticsKoinModule : Function1<Module, Unit> {
    override fun invoke(p1: Module) {
        val factory = createSingleInstanceFactory(BeanDefinition(ScopeRegistry.rootScopeQualifier, StreamingAnalyticsReporter::class, null, StreamingReporterDefinition, Kind.Singleton, emptyList()), p1)
        if (p1._createdAtStart) {
            p1.prepareForCreationAtStart(factory)
        }
        KoinDefinition(p1, factory)
    }
}
