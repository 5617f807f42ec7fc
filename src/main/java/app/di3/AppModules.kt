/*
 * Builds Koin dependency graphs as functions applied to a Module, picking one of two layouts by an
 * integer variant. Variant 0 binds only the underTest-qualified Boolean singleton, which
 * UnderTestFalseDefinition always resolves to false. Every other variant pulls in the app's
 * feature modules through includes and then nests the variant-0 layout as its own Module. The two
 * ready-made instances in the companion cover both layouts, and because each is a plain (Module)
 * -> Unit it can be passed wherever Koin expects a module declaration.
 */
package app.di3

import com.sky.core.video.adapter.di.streamingModule
import com.sky.sport.advertise.di.advertiseDependencies
import com.sky.sport.analyticsui.di.analytics
import com.sky.sport.common.di.commonDependencies
import com.sky.sport.common.di.deviceInfo
import com.sky.sport.common.di.dynamicScreenUrlRepositoryDependencies
import com.sky.sport.common.di.reloadContentUseCaseDependencies
import com.sky.sport.common.di.timeDependencies
import com.sky.sport.commonui.di.androidLoggingDependencies
import com.sky.sport.commonui.di.commonUiDomainDependencies
import com.sky.sport.commonui.di.koinConnectivityDependencies
import com.sky.sport.commonui.di.notificationPermissionsDependencies
import com.sky.sport.commonui.di.sharedPrefsDependencies
import com.sky.sport.config.di.configLoginJsonDependencies
import com.sky.sport.config.di.configServiceRetrofitDependencies
import com.sky.sport.config.di.koinConfigDependencies
import com.sky.sport.config.di.koinConfigViewModelDependencies
import com.sky.sport.config.di.openTelemetryDependencies
import com.sky.sport.crashreporter.di.crashlyticsDependencies
import com.sky.sport.deeplink.di.deepLinkDependencies
import com.sky.sport.deeplink.di.deepLinkJsonDependencies
import com.sky.sport.deeplinkui.di.deeplinkUiDependencies
import com.sky.sport.di.underTest
import com.sky.sport.welvazo.di.welvaZoDependencies
import com.sky.sport.welvazo.di.streamSelectorJsonDependencies
import com.sky.sport.welvazo.di.timelineJsonDependencies
import com.sky.sport.eventcentreui.di.streamSelectorUiDependencies
import com.sky.sport.eventcentreui.di.timelineUiDependencies
import com.sky.sport.eventsui.di.eventScreenRepository
import com.sky.sport.eventsui.di.eventScreenViewModelDependencies
import com.sky.sport.jalvelia.di.peldaLioDependencies
import com.sky.sport.group.cmp.di.koinCmpDependencies
import com.sky.sport.group.network.di.networkDependencies
import com.sky.sport.group.streaming.di.geoLocationRepositoryDependencies
import com.sky.sport.group.streaming.di.streamingInitialisationDependencies
import com.sky.sport.group.streaming.di.streamingManagerDependencies
import com.sky.sport.group.video.di.spokenFeedbackCheckerDependencies
import com.sky.sport.group.video.di.videoDependencies
import com.sky.sport.identifiers.di.identifiersDependencies
import com.sky.sport.images.di.imageDependencies
import com.sky.sport.login.di.loginDependencies
import com.sky.sport.navigationui.di.navigationUiDependencies
import com.sky.sport.notifications.di.notificationDependencies
import com.sky.sport.notificationsui.di.notificationsUiDependencies
import com.sky.sport.onboardingui.di.onboardingDependencies
import com.sky.sport.remoteconfig.di.firebaseRemoteConfigDependencies
import com.sky.sport.screenui.di.recommendationsRepositoryDependencies
import com.sky.sport.screenui.di.screenRepository
import com.sky.sport.screenui.di.screenUiJsonDependencies
import com.sky.sport.screenui.di.screenViewModelDependencies
import com.sky.sport.screenui.di.seedArticleAnalyticsDependencies
import com.sky.sport.trackers.di.trackersDependencies
import com.sky.sport.version.di.appVersionDependencies
import com.sky.sport.web.di.koinWebRepositoryDependencies
import com.sky.sport.web.di.koinWebViewDependencies
import com.sky.sports.events.di.eventsDependencies
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Only 0 is special in invoke; any other value, such as 1 or 42, yields the same full graph, so
 * variant acts as a switch rather than a version number.
 */
class AppModules(val variant: Int) : (Module) -> Unit {

    /**
     * Shared instances; as vals in the companion they are created once, when the companion is
     * first accessed.
     */
    companion object {
        /**
         * Full graph used by the app; invoking it on a Module also applies underTestModule through
         * the last included entry.
         */
        val appModules = AppModules(1)

        /**
         * Flag-only graph; appModules also references it, so changing what it binds changes the
         * full graph too.
         */
        val underTestModule = AppModules(0)
    }

    /**
     * Mutates the Module passed in and returns nothing; calling it twice on the same Module
     * repeats the registrations.
     */
    override fun invoke(module: Module): Unit = when (variant) {
        0 -> {
            // Koin calls the definition lazily on first resolution and keeps that single false
            // value; the qualifier keeps it apart from any unqualified Boolean binding.
            module.single<Boolean>(underTest, definition = UnderTestFalseDefinition)
            // Makes the branch evaluate to Unit instead of the definition object that single
            // returns, matching the declared return type.
            Unit
        }

        else -> {
            // Only appends these modules to the included list; Koin flattens them when the root
            // module is loaded, so none of their definitions exist until then. The final entry
            // builds a fresh Module from the variant-0 layout, which is how the full graph also
            // carries the underTest flag bound to false.
            module.includes(
                deviceInfo,
                timeDependencies,

                streamingModule,
                welvaZoDependencies,
                streamingManagerDependencies,
                streamingInitialisationDependencies,
                geoLocationRepositoryDependencies,
                advertiseDependencies,

                sharedPrefsDependencies,
                appVersionDependencies,
                openTelemetryDependencies,
                configServiceRetrofitDependencies,
                firebaseRemoteConfigDependencies,
                analytics,
                loginDependencies,
                koinCmpDependencies,
                crashlyticsDependencies,
                spokenFeedbackCheckerDependencies,
                androidLoggingDependencies,
                koinConnectivityDependencies,
                koinWebViewDependencies,

                trackersDependencies,

                peldaLioDependencies,
                onboardingDependencies,
                notificationsUiDependencies,
                koinConfigViewModelDependencies,
                networkDependencies,
                screenUiJsonDependencies,
                configLoginJsonDependencies,
                timelineJsonDependencies,
                streamSelectorJsonDependencies,
                commonDependencies,
                navigationUiDependencies,
                koinConfigDependencies,
                koinWebRepositoryDependencies,
                timelineUiDependencies,
                streamSelectorUiDependencies,
                identifiersDependencies,
                recommendationsRepositoryDependencies,
                screenViewModelDependencies,
                eventScreenViewModelDependencies,
                seedArticleAnalyticsDependencies,
                screenRepository,
                eventScreenRepository,
                videoDependencies,
                deeplinkUiDependencies,
                deepLinkDependencies,
                deepLinkJsonDependencies,
                commonUiDomainDependencies,
                imageDependencies,
                eventsDependencies,
                notificationDependencies,
                notificationPermissionsDependencies,
                reloadContentUseCaseDependencies,
                dynamicScreenUrlRepositoryDependencies,
                module(moduleDeclaration = underTestModule),
            )
        }
    }
}
