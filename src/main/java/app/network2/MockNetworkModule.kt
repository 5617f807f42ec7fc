/*
 * Registers a Koin definition for MockNetworkWebService when applied to a module;
 * MockNetworkWebServiceFactory.INSTANCE builds the service on first request.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.network2

import app.koin.createSingleInstanceFactory
import com.sky.sport.web.data.MockNetworkWebService
import kotlin.reflect.KClass
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry

// Registers MockNetworkWebService as a singleton in the root scope.
public class MockNetworkModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        // The definition lives in the root scope with no qualifier and no extra bound types, so it
        // is resolved only by its own class.
        val ff = createSingleInstanceFactory(
            BeanDefinition(
                ScopeRegistry.rootScopeQualifier,
                MockNetworkWebService::class,
                null,
                MockNetworkWebServiceFactory.INSTANCE,
                Kind.Singleton,
                emptyList<KClass<*>>()
            ),
            module
        )

        // Only modules declared to create at start queue the factory for eager creation; otherwise
        // the service is built when first requested.
        if (module._createdAtStart) {
            module.prepareForCreationAtStart(ff)
        }

        // The KoinDefinition is built but not returned, since this function returns Unit.
        KoinDefinition(module, ff)
    }

    public companion object {
        public val INSTANCE: MockNetworkModule = MockNetworkModule()
    }
}
