/*
 * Registers the advertising bindings in a Koin module by chaining four definitions: singletons for
 * GoogleAds, Advertise and AdvertHelper, then a factory for AdvertStateManager. Each one is built
 * by the matching preset AdvertDefinitions lambda. The qualifier returned by
 * defineRootScopeQualifier is threaded into the next BeanDefinition as its scope qualifier. The
 * file-level suppression lets this code use Koin members that are not otherwise visible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.advertise.di

import app.koin.createFactoryInstance
import app.koin.createSingleInstanceFactory
import app.koin.defineRootScopeQualifier

import com.sky.sport.advertise.GoogleAds
import com.sky.sport.advertise.base.Advertise
import com.sky.sport.advertise.domain.AdvertHelper
import com.sky.sport.advertise.domain.AdvertStateManager

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry

class AdvertModule : (Module) -> Unit {

    companion object {

        val instance = AdvertModule()
    }

    /**
     * Order matters here: each later definition takes its scope qualifier from the previous step's
     * result, so moving a step changes what qualifier it receives.
     */
    override fun invoke(koinModule: Module) {
        createSingleInstanceFactory(
            beanDefinition = BeanDefinition<Any>(
                scopeQualifier = ScopeRegistry.Companion.rootScopeQualifier,
                primaryType = GoogleAds::class,
                qualifier = null,
                definition = AdvertDefinitions.trackerDefinition,
                kind = Kind.Singleton,
                secondaryTypes = emptyList()
            ),
            module = koinModule
        ).apply {
            // When the module was declared createdAtStart, this singleton is queued for creation
            // at Koin start instead of on first request.
            if (koinModule._createdAtStart) {
                koinModule.prepareForCreationAtStart(this)
            }
        }.let {
            // The value returned here becomes the scopeQualifier of the next BeanDefinition.
            defineRootScopeQualifier(koinModule, it, scopeRegistry = ScopeRegistry.Companion)
        }.let {
            // Advertise gets its own singleton, but its lambda resolves the GoogleAds singleton,
            // so both types yield that same tracker instance.
            createSingleInstanceFactory(
                beanDefinition = BeanDefinition<Any>(
                    scopeQualifier = it,
                    primaryType = Advertise::class,
                    qualifier = null,
                    definition = AdvertDefinitions.advertiseDefinition,
                    kind = Kind.Singleton,
                    secondaryTypes = emptyList()
                ),
                module = koinModule
            )
        }.apply {
            if (koinModule._createdAtStart) {
                koinModule.prepareForCreationAtStart(this)
            }
        }.let {
            defineRootScopeQualifier(koinModule, it, scopeRegistry = ScopeRegistry.Companion)
        }.let {
            createSingleInstanceFactory(
                beanDefinition = BeanDefinition<Any>(
                    scopeQualifier = it,
                    primaryType = AdvertHelper::class,
                    qualifier = null,
                    definition = AdvertDefinitions.advertHelperDefinition,
                    kind = Kind.Singleton,
                    secondaryTypes = emptyList()
                ),
                module = koinModule
            )
        }.apply {
            if (koinModule._createdAtStart) {
                koinModule.prepareForCreationAtStart(this)
            }
        }.let {
            defineRootScopeQualifier(koinModule, it, scopeRegistry = ScopeRegistry.Companion)
        }.let {
            // This is a factory, so each request builds a new AdvertStateManager, and no
            // creation-at-start check follows it.
            createFactoryInstance(
                beanDefinition = BeanDefinition<Any>(
                    scopeQualifier = it,
                    primaryType = AdvertStateManager::class,
                    qualifier = null,
                    definition = AdvertDefinitions.stateManagerDefinition,
                    kind = Kind.Factory,
                    secondaryTypes = emptyList()
                ),
                module = koinModule
            )
        }.let {
            // Ends the chain by pairing the module with the last factory as a KoinDefinition.
            KoinDefinition<Any>(module = koinModule, factory = it)
        }
    }
}
