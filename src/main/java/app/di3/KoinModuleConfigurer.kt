/*
 * Supplies Koin module bodies as function objects, where an integer variant picks which
 * declarations are applied. The named extension properties on the companion are the entry points,
 * and each one builds a configurer with a fixed number. When invoked, the configurer adds the
 * matching declarations to the Module it receives. Variant 2 registers fake token singletons and
 * the mock login dependencies, but only while the mock flag is true. Variant 8 registers the
 * under-test flag. Variant 9 includes every feature module and also nests the variant 8 module.
 * All token and flag values come from MockTokenDefinitions.
 */
package app.di3

import com.sky.core.video.adapter.di.streamingModule
import com.sky.sport.advertise.di.advertiseDependencies
import com.sky.sport.analyticsui.di.analytics
import com.sky.sport.common.di.commonDependencies
import com.sky.sport.common.di.dynamicScreenUrlRepositoryDependencies
import com.sky.sport.common.di.mockTimeDependencies
import com.sky.sport.common.di.reloadContentUseCaseDependencies
import com.sky.sport.commonui.di.androidLoggingDependencies
import com.sky.sport.commonui.di.commonUiDomainDependencies
import com.sky.sport.commonui.di.koinConnectivityDependencies
import com.sky.sport.commonui.di.sharedPrefsDependencies
import com.sky.sport.config.di.configLoginJsonDependencies
import com.sky.sport.config.di.configServiceRetrofitDependencies
import com.sky.sport.config.di.koinConfigViewModelDependencies
import com.sky.sport.coredi.USE_MOCK_SIGNED_IN_USER
import com.sky.sport.crashreporter.di.crashlyticsDependencies
import com.sky.sport.deeplink.di.deepLinkDependencies
import com.sky.sport.deeplink.di.deepLinkJsonDependencies
import com.sky.sport.di.fakeAccessToken
import com.sky.sport.di.fakeWholesaleProviderToken
import com.sky.sport.di.underTest
import com.sky.sport.welvazo.di.mockWelvaZoDependencies
import com.sky.sport.welvazo.di.streamSelectorJsonDependencies
import com.sky.sport.welvazo.di.timelineJsonDependencies
import com.sky.sport.eventcentreui.di.timelineUiDependencies
import com.sky.sport.eventsui.di.eventScreenViewModelDependencies
import com.sky.sport.jalvelia.di.peldaLioDependencies
import com.sky.sport.group.network.di.networkDependencies
import com.sky.sport.group.streaming.di.streamingInitialisationDependencies
import com.sky.sport.group.video.di.spokenFeedbackCheckerDependencies
import com.sky.sport.group.video.di.videoDependencies
import com.sky.sport.images.di.imageDependencies
import com.sky.sport.login.di.loginDependencies
import com.sky.sport.login.di.mockLoginDependencies
import com.sky.sport.navigationui.di.navigationUiDependencies
import com.sky.sport.onboardingui.di.onboardingDependencies
import com.sky.sport.remoteconfig.di.firebaseRemoteConfigDependencies
import com.sky.sport.screenui.di.recommendationsRepositoryDependencies
import com.sky.sport.screenui.di.screenRepository
import com.sky.sport.screenui.di.screenUiJsonDependencies
import com.sky.sport.screenui.di.screenViewModelDependencies
import com.sky.sport.screenui.di.seedArticleAnalyticsDependencies
import com.sky.sport.trackers.di.mockTrackersDependencies
import com.sky.sport.version.di.appVersionDependencies
import com.sky.sport.web.di.koinWebViewDependencies
import com.sky.sports.events.di.eventsDependencies
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Each getter returns a new instance on every access. Variants 0, 1 and 3 to 7 produce configurers
 * whose invoke adds nothing.
 */
val KoinModuleConfigurer.Companion.emptyModuleA
    get() = KoinModuleConfigurer(0)
val KoinModuleConfigurer.Companion.emptyModuleB
    get() = KoinModuleConfigurer(1)
val KoinModuleConfigurer.Companion.mockSignedInUserModule
    get() = KoinModuleConfigurer(2)
val KoinModuleConfigurer.Companion.emptyModuleC
    get() = KoinModuleConfigurer(3)
val KoinModuleConfigurer.Companion.emptyModuleD
    get() = KoinModuleConfigurer(4)
val KoinModuleConfigurer.Companion.emptyModuleE
    get() = KoinModuleConfigurer(5)
val KoinModuleConfigurer.Companion.emptyModuleF
    get() = KoinModuleConfigurer(6)
val KoinModuleConfigurer.Companion.emptyModuleG
    get() = KoinModuleConfigurer(7)
/**
 * appModule's include list also nests a module built from this configurer, so applying appModule
 * registers the under-test flag as well.
 */
val KoinModuleConfigurer.Companion.underTestModule
    get() = KoinModuleConfigurer(8)
/**
 * The number 9 matches no explicit case, so this configurer takes the else branch of invoke.
 */
val KoinModuleConfigurer.Companion.appModule
    get() = KoinModuleConfigurer(9)


/** Koin module declarations, the one applied being selected by [variant]. */
@Suppress("unused")
class KoinModuleConfigurer(private val variant: Int) : (Module) -> Unit {
    // Changes the given module in place, which lets it serve as the declaration lambda passed to
    // Koin's module builder.
    override fun invoke(module: Module) {
        // Any variant outside 0 to 8 falls through to else, so it applies the full include list,
        // not an empty one.
        when (variant) {
            0 -> {}
            1 -> {}
            2 -> {
                // The lookup must equal true exactly, so a null or false result skips every mock
                // registration below.
                if (USE_MOCK_SIGNED_IN_USER["USE_MOCK"] == true) {
                    // The qualifier keeps this String apart from other String singletons. The
                    // token is read from USE_MOCK_SIGNED_IN_USER when Koin first resolves the
                    // single, not while this module is declared.
                    module.single(fakeAccessToken, definition = MockTokenDefinitions.accessTokenProvider)
                    module.single(fakeWholesaleProviderToken, definition = MockTokenDefinitions.wholesaleProviderTokenProvider)

                    // Mock login dependencies are included only along this flagged path, never by
                    // appModule.
                    module.includes(mockLoginDependencies)
                }
            }

            3 -> {}
            4 -> {}
            5 -> {}
            6 -> {}
            7 -> {}
            8 -> {
                // Registers the Boolean true under the underTest qualifier, with no condition.
                module.single(underTest, definition = MockTokenDefinitions.underTestProvider)
            }

            else -> module.includes(
                mockTimeDependencies,
                mockWelvaZoDependencies,
                streamingInitialisationDependencies,
                streamingModule,
                advertiseDependencies,
                sharedPrefsDependencies,
                appVersionDependencies,
                configServiceRetrofitDependencies,
                firebaseRemoteConfigDependencies,
                analytics,
                loginDependencies,
                crashlyticsDependencies,
                spokenFeedbackCheckerDependencies,
                androidLoggingDependencies,
                koinConnectivityDependencies,
                koinWebViewDependencies,
                mockTrackersDependencies,
                peldaLioDependencies,
                onboardingDependencies,
                koinConfigViewModelDependencies,
                networkDependencies,
                screenUiJsonDependencies,
                configLoginJsonDependencies,
                timelineJsonDependencies,
                streamSelectorJsonDependencies,
                commonDependencies,
                navigationUiDependencies,
                timelineUiDependencies,
                recommendationsRepositoryDependencies,
                screenViewModelDependencies,
                eventScreenViewModelDependencies,
                seedArticleAnalyticsDependencies,
                screenRepository,
                videoDependencies,
                deepLinkDependencies,
                deepLinkJsonDependencies,
                commonUiDomainDependencies,
                imageDependencies,
                eventsDependencies,
                reloadContentUseCaseDependencies,
                dynamicScreenUrlRepositoryDependencies,

                module(moduleDeclaration = KoinModuleConfigurer.underTestModule),
            )
        }
    }

    // This companion is empty so that the extension properties above can be called as
    // KoinModuleConfigurer.appModule and similar.
    companion object
}
