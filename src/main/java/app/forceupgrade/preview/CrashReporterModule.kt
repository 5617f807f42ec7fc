/*
 * Supplies Koin module bodies that register one CrashReporter definition in the root scope, built
 * by the MockCrashReporterFactory instance that matches variant. LandscapePhoneKoinConfig hands
 * the landscapePhone instance to module(), and PreviewKoinConfig hands it the preview instance.
 */
package app.forceupgrade.preview

import com.sky.sport.interfaces.crashreporter.CrashReporter

import kotlin.jvm.internal.Lambda

import app.koin.createSingleInstanceFactory

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry

/** Registers a singleton [CrashReporter] built by [MockCrashReporterFactory]. */
internal class CrashReporterModule(arity: Int, private val variant: Int) : Lambda<Unit>(arity), (Module) -> Unit {
    override fun invoke(p1: Module) {
        // The definition has no qualifier and no secondary types, and its kind is Singleton, so
        // Koin runs the factory lambda at most once per application.
        val factory =
            createSingleInstanceFactory(
                BeanDefinition(
                    ScopeRegistry.rootScopeQualifier,
                    CrashReporter::class,
                    null,
                    when (variant) {
                        0 -> MockCrashReporterFactory.landscapePhone
                        else -> MockCrashReporterFactory.preview
                    },
                    Kind.Singleton,
                    emptyList(),
                ),
                p1,
            )
        // Only a module marked created-at-start queues this factory for eager creation; otherwise
        // the reporter is built on its first lookup.
        if (p1._createdAtStart) {
            p1.prepareForCreationAtStart(factory)
        }
        KoinDefinition(p1, factory)
    }

    companion object {
        internal val landscapePhone = CrashReporterModule(1, 0)
        internal val preview = CrashReporterModule(1, 1)
    }
}
