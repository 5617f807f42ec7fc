/*
 * Creates the video feature's objects for Koin. Each instance is a definition lambda that builds
 * one kind of object and resolves that object's dependencies from the same Scope. variantId picks
 * what invoke returns, and the companion keeps one shared instance per variant for the module
 * declarations. Some variants need others, so the launcher resolves only after the accessibility
 * manager, spoken feedback checker, Brightcove manager and view model are registered.
 */
package app.video.di

import android.content.Context
import android.view.accessibility.AccessibilityManager
import com.welravel.digitalcontent.brightcoveplayer.BrightcoveManager
import com.sky.sport.di.applicationVersionName
import com.sky.sport.di.territoryHeader
import com.sky.sport.group.video.SpokenFeedbackChecker
import com.sky.sport.group.video.SpokenFeedbackCheckerImpl
import com.sky.sport.group.video.VideoAnalyticsImpl
import com.sky.sport.group.video.VideoLauncherImpl
import com.sky.sport.group.video.VideoLauncherParams
import com.sky.sport.group.video.VideoLauncherViewModel
import com.sky.sport.interfaces.login.AuthTokenProvider
import com.sky.sport.interfaces.trackers.Trackers
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definitions of the video feature; [variantId] selects the instance to create.
 */
class VideoDefinitionLambda(arity: Int, val variantId: Int) :
    Lambda<Any>(arity), Function2<Scope, ParametersHolder, Any> {

    /**
     * Returns Any because one lambda type serves every definition. The type callers ask for is the
     * one declared in the BeanDefinition that holds this lambda.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): Any {
        // Any value other than 0 to 4 builds VideoAnalyticsImpl, and the companion uses 5 for it.
        return when (variantId) {
            0 -> {
                // If getSystemService returns null, the cast to AccessibilityManager throws.
                val systemService = scope.androidContext().getSystemService(Context.ACCESSIBILITY_SERVICE)
                systemService as AccessibilityManager
            }
            1 -> SpokenFeedbackCheckerImpl(scope.get<AccessibilityManager>())
            2 -> BrightcoveManager()
            3 -> VideoLauncherViewModel(scope.get<AuthTokenProvider>())
            // The two String arguments differ only by their qualifiers, territoryHeader and
            // applicationVersionName, so each String must be registered under its own qualifier.
            4 -> VideoLauncherImpl(
                scope.get<BrightcoveManager>(),
                scope.get<String>(territoryHeader),
                scope.get<String>(applicationVersionName),
                scope.get<VideoLauncherParams>(),
                scope.get<VideoLauncherViewModel>(),
                scope.get<Trackers>(),
                scope.get<SpokenFeedbackChecker>()
            )
            else -> VideoAnalyticsImpl(
                scope.get<Context>(),
                scope.get<Trackers>()
            )
        }
    }

    /**
     * Arity 2 matches Function2<Scope, ParametersHolder, Any>. Each field is built once and reused
     * wherever its definition is registered.
     */
    companion object {
        @JvmField
        val accessibilityManagerDefinition = VideoDefinitionLambda(2, 0)

        @JvmField
        val spokenFeedbackCheckerDefinition = VideoDefinitionLambda(2, 1)

        @JvmField
        val brightcoveManagerDefinition = VideoDefinitionLambda(2, 2)

        @JvmField
        val videoLauncherViewModelDefinition = VideoDefinitionLambda(2, 3)

        @JvmField
        val videoLauncherDefinition = VideoDefinitionLambda(2, 4)

        @JvmField
        val videoAnalyticsDefinition = VideoDefinitionLambda(2, 5)
    }
}
