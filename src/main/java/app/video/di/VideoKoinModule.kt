/*
 * Adds the video feature's bean definitions to a Koin Module, using the creation lambdas from
 * VideoDefinitionLambda. Variant 0 registers the accessibility manager and spoken feedback checker
 * as singletons. Any other variant registers the Brightcove manager and analytics as singletons,
 * and the launcher view model and launcher as factories. Each BeanDefinition takes its first
 * argument from the call before it, so the steps run in a fixed order. The launcher needs variant
 * 0's registrations, so both modules must be loaded.
 */
package app.video.di

import android.view.accessibility.AccessibilityManager
import app.koin.createFactoryInstance
import app.koin.createSingleInstanceFactory
import app.koin.defineRootScopeQualifier
import com.welravel.digitalcontent.brightcoveplayer.BrightcoveManager
import com.google.common.base.n0_2
import com.sky.sport.group.video.SpokenFeedbackChecker
import com.sky.sport.group.video.VideoLauncher
import com.sky.sport.group.video.VideoLauncherViewModel
import com.sky.sport.interfaces.video.VideoAnalytics
import kotlin.jvm.internal.Lambda
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.KoinDefinition
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry

/**
 * Koin module declarations of the video feature; [variantId] selects the module body.
 */
class VideoKoinModule(arity: Int, val variantId: Int) : Lambda<Unit>(arity), Function1<Module, Unit> {

    override fun invoke(module: Module) {
        when (variantId) {
            0 -> {
                // The root scope qualifier starts the chain. Later definitions take their first
                // argument from the preceding helper call.
                val companion = ScopeRegistry.Companion
                val rootScopeQualifier = companion.rootScopeQualifier
                // With the singleton kind, Koin hands out one shared instance per definition, so
                // every consumer gets the same AccessibilityManager.
                val kind = Kind.Singleton
                val factory = createSingleInstanceFactory(
                    BeanDefinition(
                        rootScopeQualifier,
                        AccessibilityManager::class,
                        null,
                        VideoDefinitionLambda.accessibilityManagerDefinition,
                        kind,
                        emptyList()
                    ),
                    module
                )
                // A singleton factory is prepared for eager creation only when the module is
                // flagged created-at-start. The factory definitions further down are never passed
                // here.
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory)
                }
                val qualifier = defineRootScopeQualifier(module, factory, companion)
                val spokenFeedbackFactory = createSingleInstanceFactory(
                    BeanDefinition(
                        qualifier,
                        SpokenFeedbackChecker::class,
                        null,
                        VideoDefinitionLambda.spokenFeedbackCheckerDefinition,
                        kind,
                        emptyList()
                    ),
                    module
                )
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(spokenFeedbackFactory)
                }
                KoinDefinition(module, spokenFeedbackFactory)
            }
            else -> {
                val companion = ScopeRegistry.Companion
                val rootScopeQualifier = companion.rootScopeQualifier
                val kind = Kind.Singleton
                val factory = createSingleInstanceFactory(
                    BeanDefinition(
                        rootScopeQualifier,
                        BrightcoveManager::class,
                        null,
                        VideoDefinitionLambda.brightcoveManagerDefinition,
                        kind,
                        emptyList()
                    ),
                    module
                )
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(factory)
                }
                val qualifier = defineRootScopeQualifier(module, factory, companion)
                // The factory kind builds a new object on every resolution. Two gets of
                // VideoLauncher give two VideoLauncherImpl instances, and both hold the one shared
                // BrightcoveManager.
                val factoryKind = Kind.Factory
                val viewModelQualifier = n0_2.i(
                    module,
                    createFactoryInstance(
                        BeanDefinition(
                            qualifier,
                            VideoLauncherViewModel::class,
                            null,
                            VideoDefinitionLambda.videoLauncherViewModelDefinition,
                            factoryKind,
                            emptyList()
                        ),
                        module
                    ),
                    companion
                )
                // This registers under VideoLauncher::class while the lambda builds
                // VideoLauncherImpl, so consumers must ask for the interface type.
                val launcherQualifier = n0_2.i(
                    module,
                    createFactoryInstance(
                        BeanDefinition(
                            viewModelQualifier,
                            VideoLauncher::class,
                            null,
                            VideoDefinitionLambda.videoLauncherDefinition,
                            factoryKind,
                            emptyList()
                        ),
                        module
                    ),
                    companion
                )
                // VideoAnalytics goes back to the singleton kind, so all callers share one
                // VideoAnalyticsImpl.
                val analyticsFactory = createSingleInstanceFactory(
                    BeanDefinition(
                        launcherQualifier,
                        VideoAnalytics::class,
                        null,
                        VideoDefinitionLambda.videoAnalyticsDefinition,
                        kind,
                        emptyList()
                    ),
                    module
                )
                if (module._createdAtStart) {
                    module.prepareForCreationAtStart(analyticsFactory)
                }
                KoinDefinition(module, analyticsFactory)
            }
        }
    }

    /**
     * Arity 1 matches Function1<Module, Unit>. accessibilityModule runs the variant 0 body and
     * videoModule runs the other one.
     */
    companion object {
        @JvmField
        val accessibilityModule = VideoKoinModule(1, 0)

        @JvmField
        val videoModule = VideoKoinModule(1, 1)
    }
}
