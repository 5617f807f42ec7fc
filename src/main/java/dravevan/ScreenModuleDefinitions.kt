/*
 * Builds the objects for a Koin module: network services and repositories, request holders, view
 * models and JSON setup, one kind per value of kind. Koin calls invoke with the resolving scope
 * and any call-site parameters. Most cases pull their dependencies from the scope by type, and the
 * screen and web view models also read a url from the parameters. Some cases ask the scope for a
 * type another case here constructs, such as the RecommendationsRequest that case 5 builds and
 * case 7 requests. The companion holds one shared instance per kind for the module to register.
 */
package dravevan

import com.sky.sport.analyticsui.FirebaseAnalyticsTracker
import com.sky.sport.common.domain.ConnectivityChecker
import com.sky.sport.common.domain.model.navigation.NavigationItem
import com.sky.sport.common.domain.model.navigation.TopNavItem
import com.sky.sport.common.domain.model.screen.ScreenRequest
import com.sky.sport.config.domain.ConfigRepository
import com.sky.sport.di.baseUrl
import com.sky.sport.di.commonHeaders
import com.sky.sport.interfaces.crashreporter.CrashReporter
import com.sky.sport.interfaces.login.AuthTokenProvider
import com.sky.sport.interfaces.network.Header
import com.sky.sport.interfaces.network.RequestClient
import com.sky.sport.screen.domain.RecommendationsRepository
import com.sky.sport.screen.domain.RecommendationsRequest
import com.sky.sport.screen.domain.RecommendationsService
import com.sky.sport.screen.domain.RecommendationsServiceImpl
import com.sky.sport.screen.domain.ScreenRepository
import com.sky.sport.screen.domain.ScreenService
import com.sky.sport.screen.domain.ScreenServiceImpl
import com.sky.sport.screen.domain.SeedArticleAnalyticsModel
import com.sky.sport.screenui.data.NetworkRecommendationsRepository
import com.sky.sport.screenui.data.NetworkScreenRepository
import com.sky.sport.screenui.di.provideScreenRequest
import com.sky.sport.screenui.di.provideScreenUiJsonDependencies
import com.sky.sport.screenui.di.provideSeedArticleAnalyticsData
import com.sky.sport.screenui.viewModel.LoginModalStateManagerImpl
import com.sky.sport.screenui.viewModel.MenuViewModel
import com.sky.sport.screenui.viewModel.RecommendationsViewModel
import com.sky.sport.screenui.viewModel.ScreenViewModel
import com.sky.sport.screenui.viewModel.SeedArticleAnalyticsViewModel
import com.sky.sport.screenui.viewModel.SwitchEnvironmentViewModel
import com.sky.sport.screenui.viewModel.WebScreenViewModel
import com.sky.sport.version.AppVersion

import kotlin.jvm.internal.Reflection

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.json.Json

import org.koin.core.error.DefinitionParameterException
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.ext.getFullName

/**
 * kind is fixed at construction and picks the branch in invoke; no other state is held, so one
 * instance can be reused for every resolution.
 */
class ScreenModuleDefinitions(val kind: Int) : Function2<Scope, ParametersHolder, Any> {
    /**
     * Each dependency is requested with parameters = null, so this call's parameters are never
     * forwarded to nested definitions, and a dependency with no definition in the scope makes Koin
     * throw before the object is built.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Values 0 to 13 each have a branch; every other value, negatives included, falls to the
        // JSON dependencies in the else branch.
        when (this.kind) {
            0 -> {
                // getOrCreateKotlinClass turns the Java class into the KClass that Koin pairs with
                // the qualifier as the lookup key; a null qualifier selects the unnamed definition
                // of that type.
                return NetworkRecommendationsRepository(
                    recommendationsService = scope.get<RecommendationsService>(
                        qualifier = null,
                        clazz = Reflection.getOrCreateKotlinClass(RecommendationsService::class.java),
                        parameters = null
                    ),
                    ioDispatcher = scope.get<CoroutineDispatcher>(
                        qualifier = null,
                        clazz = Reflection.getOrCreateKotlinClass(CoroutineDispatcher::class.java),
                        parameters = null
                    ),
                )
            }

            // The commonHeaders qualifier is needed because the lookup class is the raw List with
            // Header erased, so the qualifier alone tells this header list apart from an unnamed
            // List definition.
            1 -> {
                return RecommendationsServiceImpl(
                    client = scope.get<RequestClient>(
                        qualifier = null,
                        clazz = Reflection.getOrCreateKotlinClass(RequestClient::class.java),
                        parameters = null
                    ),
                    json = scope.get<Json>(
                        qualifier = null,
                        clazz = Reflection.getOrCreateKotlinClass(Json::class.java),
                        parameters = null
                    ),
                    commonHeaders = scope.get<List<Header>>(
                        qualifier = commonHeaders,
                        clazz = Reflection.getOrCreateKotlinClass(List::class.java),
                        parameters = null
                    ),
                )
            }

            // Needs four scope definitions; the dispatcher is looked up by the same unqualified
            // CoroutineDispatcher key as in case 0.
            2 -> {
                return NetworkScreenRepository(
                    screenService = scope.get<ScreenService>(
                        qualifier = null,
                        clazz = Reflection.getOrCreateKotlinClass(ScreenService::class.java),
                        parameters = null
                    ),
                    ioDispatcher = scope.get<CoroutineDispatcher>(
                        qualifier = null,
                        clazz = Reflection.getOrCreateKotlinClass(CoroutineDispatcher::class.java),
                        parameters = null
                    ),
                    crashReporter = scope.get<CrashReporter>(
                        qualifier = null,
                        clazz = Reflection.getOrCreateKotlinClass(CrashReporter::class.java),
                        parameters = null
                    ),
                    connectivityChecker = scope.get<ConnectivityChecker>(
                        qualifier = null,
                        clazz = Reflection.getOrCreateKotlinClass(ConnectivityChecker::class.java),
                        parameters = null
                    ),
                )
            }

            // Same three dependencies and the same qualified header lookup as case 1; only the
            // service built from them differs.
            3 -> {
                return ScreenServiceImpl(
                    client = scope.get<RequestClient>(
                        qualifier = null,
                        clazz = Reflection.getOrCreateKotlinClass(RequestClient::class.java),
                        parameters = null
                    ),
                    json = scope.get<Json>(
                        qualifier = null,
                        clazz = Reflection.getOrCreateKotlinClass(Json::class.java),
                        parameters = null
                    ),
                    commonHeaders = scope.get<List<Header>>(
                        qualifier = commonHeaders,
                        clazz = Reflection.getOrCreateKotlinClass(List::class.java),
                        parameters = null
                    ),
                )
            }

            // Built with no scope lookups, so it cannot fail on a missing definition; whether the
            // result is shared depends on how this definition is registered.
            4 -> {
                return provideScreenRequest()
            }

            // Each invocation constructs a new RecommendationsRequest; case 7 receives one through
            // its own scope lookup rather than calling this branch directly.
            5 -> {
                return RecommendationsRequest()
            }

            // Needs only the AppVersion from the scope.
            6 -> {
                return MenuViewModel(
                    appVersion = scope.get<AppVersion>(
                        qualifier = null,
                        clazz = Reflection.getOrCreateKotlinClass(AppVersion::class.java),
                        parameters = null
                    ),
                )
            }

            // The request lookup needs a RecommendationsRequest definition reachable from the
            // scope, such as the one case 5 builds.
            7 -> {
                return RecommendationsViewModel(
                    recommendationsRequest = scope.get<RecommendationsRequest>(
                        qualifier = null,
                        clazz = Reflection.getOrCreateKotlinClass(RecommendationsRequest::class.java),
                        parameters = null
                    ),
                    recommendationsRepository = scope.get<RecommendationsRepository>(
                        qualifier = null,
                        clazz = Reflection.getOrCreateKotlinClass(RecommendationsRepository::class.java),
                        parameters = null
                    ),
                    authTokenProvider = scope.get<AuthTokenProvider>(
                        qualifier = null,
                        clazz = Reflection.getOrCreateKotlinClass(AuthTokenProvider::class.java),
                        parameters = null
                    ),
                )
            }

            // Precedence example: with both a String and a ScreenLink passed, the String is used;
            // with only a TopNavItem whose content is not a ScreenLink, the as? cast yields null
            // and the exception is thrown.
            8 -> {
                // The url comes from the parameters passed at the call site, not from the scope:
                // a String, or the url of a screen link (or of a top tab holding one). If none was
                // given, DefinitionParameterException is thrown naming the String type.
                return ScreenViewModel(
                    url = parameters.getOrNull<String>(Reflection.getOrCreateKotlinClass(String::class.java))
                        ?: parameters.getOrNull<NavigationItem.ScreenLink>(NavigationItem.ScreenLink::class)?.url
                        ?: (parameters.getOrNull<TopNavItem>(TopNavItem::class)?.content as? NavigationItem.ScreenLink)?.url
                        ?: throw DefinitionParameterException("No value found for type '${
                            Reflection.getOrCreateKotlinClass(
                                String::class.java
                            ).getFullName()
                        }'"),
                    screenRequest = scope.get<ScreenRequest>(
                        qualifier = null,
                        clazz = Reflection.getOrCreateKotlinClass(ScreenRequest::class.java),
                        parameters = null
                    ),
                    authTokenProvider = scope.get<AuthTokenProvider>(
                        qualifier = null,
                        clazz = Reflection.getOrCreateKotlinClass(AuthTokenProvider::class.java),
                        parameters = null
                    ),
                    screenRepository = scope.get<ScreenRepository>(
                        qualifier = null,
                        clazz = Reflection.getOrCreateKotlinClass(ScreenRepository::class.java),
                        parameters = null
                    ),
                    firebaseAnalytics = scope.get<FirebaseAnalyticsTracker>(
                        qualifier = null,
                        clazz = Reflection.getOrCreateKotlinClass(FirebaseAnalyticsTracker::class.java),
                        parameters = null
                    ),
                )
            }

            // The analytics model comes from the scope by type, not from the call-site parameters.
            9 -> {
                return SeedArticleAnalyticsViewModel(
                    seedArticleAnalytics = scope.get<SeedArticleAnalyticsModel>(
                        qualifier = null,
                        clazz = Reflection.getOrCreateKotlinClass(SeedArticleAnalyticsModel::class.java),
                        parameters = null
                    ),
                )
            }

            // The current base URL is the String registered under the baseUrl qualifier; without
            // that qualifier the lookup would target an unnamed String definition.
            10 -> {
                return SwitchEnvironmentViewModel(
                    configRepository = scope.get<ConfigRepository>(
                        qualifier = null,
                        clazz = Reflection.getOrCreateKotlinClass(ConfigRepository::class.java),
                        parameters = null
                    ),
                    currentBaseUrl = scope.get<String>(
                        qualifier = baseUrl,
                        clazz = Reflection.getOrCreateKotlinClass(String::class.java),
                        parameters = null
                    ),
                )
            }

            // Unlike case 8, only a String parameter is accepted: passing just a ScreenLink or
            // TopNavItem throws DefinitionParameterException. No AuthTokenProvider or analytics
            // tracker is resolved here.
            11 -> {
                return WebScreenViewModel(
                    url = parameters.getOrNull<String>(Reflection.getOrCreateKotlinClass(String::class.java))
                        ?: throw DefinitionParameterException("No value found for type '${
                            Reflection.getOrCreateKotlinClass(
                                String::class.java
                            ).getFullName()
                        }'"),
                    screenRequest = scope.get<ScreenRequest>(
                        qualifier = null,
                        clazz = Reflection.getOrCreateKotlinClass(ScreenRequest::class.java),
                        parameters = null
                    ),
                    screenRepository = scope.get<ScreenRepository>(
                        qualifier = null,
                        clazz = Reflection.getOrCreateKotlinClass(ScreenRepository::class.java),
                        parameters = null
                    ),
                )
            }

            // No dependencies; a new manager is created on each invocation.
            12 -> {
                return LoginModalStateManagerImpl()
            }

            // The provider is called afresh on each invocation; any caching depends on the
            // registration.
            13 -> {
                return provideSeedArticleAnalyticsData()
            }

            else -> {
                // Reached by kind 14 and by any other value outside 0 to 13.
                return provideScreenUiJsonDependencies()
            }
        }
    }

    /**
     * Fifteen shared definitions, one for each kind from 0 to 14; they hold only kind, so
     * registering the same instance more than once builds nothing extra.
     */
    companion object {
        val recommendationsRepositoryDefinition: ScreenModuleDefinitions = ScreenModuleDefinitions(0)
        val recommendationsServiceDefinition: ScreenModuleDefinitions = ScreenModuleDefinitions(1)
        val networkScreenRepositoryDefinition: ScreenModuleDefinitions = ScreenModuleDefinitions(2)
        val screenServiceDefinition: ScreenModuleDefinitions = ScreenModuleDefinitions(3)
        val screenRequestDefinition: ScreenModuleDefinitions = ScreenModuleDefinitions(4)
        val recommendationsRequestDefinition: ScreenModuleDefinitions = ScreenModuleDefinitions(5)
        val menuViewModelDefinition: ScreenModuleDefinitions = ScreenModuleDefinitions(6)
        val recommendationsViewModelDefinition: ScreenModuleDefinitions = ScreenModuleDefinitions(7)
        /**
         * Resolving this definition needs call-site parameters carrying a url, a ScreenLink or a
         * TopNavItem; without them it throws.
         */
        val screenViewModelDefinition: ScreenModuleDefinitions = ScreenModuleDefinitions(8)
        val seedArticleAnalyticsViewModelDefinition: ScreenModuleDefinitions = ScreenModuleDefinitions(9)
        val switchEnvironmentViewModelDefinition: ScreenModuleDefinitions = ScreenModuleDefinitions(10)
        /**
         * Resolving this definition needs a String url among the call-site parameters; without one
         * it throws.
         */
        val webScreenViewModelDefinition: ScreenModuleDefinitions = ScreenModuleDefinitions(11)
        val loginModalStateManagerDefinition: ScreenModuleDefinitions = ScreenModuleDefinitions(12)
        val seedArticleAnalyticsDataDefinition: ScreenModuleDefinitions = ScreenModuleDefinitions(13)
        /**
         * The only instance whose kind reaches the else branch.
         */
        val screenUiJsonDefinition: ScreenModuleDefinitions = ScreenModuleDefinitions(14)
    }
}
