/*
 * Koin definition lambdas for the login feature, each shaped as (Scope, ParametersHolder) so it
 * can be passed straight as a definition to single or viewModel. Every lambda ignores its
 * parameters and builds one object, resolving collaborators from the scope by type or by
 * qualifier; a missing binding makes scope.get throw when the instance is first created.
 * LoginKoinModule decides which of these are registered and under which interface.
 */
package app.login.di

import android.content.Context
import android.content.SharedPreferences
import com.sky.sport.analytics.base.AnalyticsTrackerContract
import com.sky.sport.commonui.domain.ModalRepository
import com.sky.sport.interfaces.StreamingInitialisationManager
import com.sky.sport.interfaces.crashreporter.CrashReporter
import com.sky.sport.interfaces.login.AuthCookieManager
import com.sky.sport.interfaces.login.AuthTokenProvider
import com.sky.sport.interfaces.network.RequestClient
import com.sky.sport.interfaces.notifications.NotificationsManager
import com.sky.sport.login.LoginServiceImpl
import com.sky.sport.login.data.AuthCookieManagerImpl
import com.sky.sport.login.data.AuthTokenProviderImpl
import com.sky.sport.login.data.LoginService
import com.sky.sport.login.data.SecureUserRepository
import com.sky.sport.login.di.FakeAuthTokenDependencies
import com.sky.sport.login.di.FakeLoginDependencies
import com.sky.sport.login.di.provideLoginConfig
import com.sky.sport.login.di.provideLoginSharedPreferences
import com.sky.sport.login.domain.InMemoryLoginJourneyRepository
import com.sky.sport.login.domain.LoginConfig
import com.sky.sport.login.domain.LoginJourneyRepository
import com.sky.sport.login.domain.UserRepository
import com.sky.sport.login.viewmodel.LoginModalViewModel
import com.sky.sport.login.viewmodel.LoginViewModel
import com.sky.sport.login.viewmodel.UserViewModel
import com.sky.sport.di.cmpCookie
import com.sky.sport.di.requestClientNoCache
import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LoginKoinDefinitions {
    /**
     * These builders need nothing from the scope; the module registers them under LoginContract
     * and AuthTokenProvider respectively.
     */
    val fakeLoginDependencies = { _: Scope, _: ParametersHolder -> FakeLoginDependencies() }
    val fakeAuthTokenDependencies = { _: Scope, _: ParametersHolder -> FakeAuthTokenDependencies() }
    val authTokenProvider = { scope: Scope, _: ParametersHolder ->
        val sharedPreferences = scope.get<SharedPreferences>(com.sky.sport.di.loginSharedPreferences)
        AuthTokenProviderImpl(sharedPreferences)
    }

    val loginSharedPreferences = { scope: Scope, _: ParametersHolder ->
        provideLoginSharedPreferences(
            scope.get<Context>(),
            scope.get<CrashReporter>()
        )
    }
    /**
     * The declared result is the implementation, yet the module registers it as UserRepository;
     * function types are covariant in their result, so the lambda still fits that definition slot.
     */
    val secureUserRepository: (Scope, ParametersHolder) -> SecureUserRepository = { scope: Scope, _: ParametersHolder ->
        val loginService = scope.get<LoginService>()
        val loginConfig = scope.get<LoginConfig>()
        val loginJourneyRepository = scope.get<LoginJourneyRepository>()
        val authTokenProvider = scope.get<AuthTokenProvider>()
        val notificationsManager = scope.get<NotificationsManager>()
        SecureUserRepository(
            loginService,
            loginConfig,
            loginJourneyRepository,
            authTokenProvider,
            notificationsManager
        )
    }
    internal val inMemoryLoginJourneyRepository: (Scope, ParametersHolder) -> InMemoryLoginJourneyRepository = { _: Scope, _: ParametersHolder ->
        InMemoryLoginJourneyRepository()
    }

    /**
     * Uses the RequestClient registered under the requestClientNoCache qualifier, not an
     * unqualified one.
     */
    val loginService: (Scope, ParametersHolder) -> LoginServiceImpl = { scope: Scope, _: ParametersHolder ->
        LoginServiceImpl(
            scope.get<RequestClient>(requestClientNoCache),
            scope.get<Json>()
        )
    }

    val loginConfig: (Scope, ParametersHolder) -> LoginConfig = { _: Scope, _: ParametersHolder ->
        provideLoginConfig()
    }

    /**
     * The cookie is a String looked up by the cmpCookie qualifier; without that binding, creation
     * fails.
     */
    internal val authCookieManager: (Scope, ParametersHolder) -> AuthCookieManagerImpl = { scope: Scope, _: ParametersHolder ->
        AuthCookieManagerImpl(
            cookie = scope.get<String>(cmpCookie)
        )
    }

    /**
     * Receives the UserRepository binding, which sharedAuthTokenProviderBinding maps to
     * SecureUserRepository.
     */
    val loginViewModel: (Scope, ParametersHolder) -> LoginViewModel = { scope, _ ->
        LoginViewModel(
            loginJourneyRepository = scope.get<LoginJourneyRepository>(),
            userRepository = scope.get<UserRepository>(),
            streamingInitialisationManager = scope.get<StreamingInitialisationManager>()
        )
    }

    val userViewModel: (Scope, ParametersHolder) -> UserViewModel = { scope, _ ->
        UserViewModel(
            userRepository = scope.get<UserRepository>(),
        )
    }

    /**
     * Five bindings must resolve from the scope, including Json, which loginService also reads.
     */
    val loginModalViewModel: (Scope, ParametersHolder) -> LoginModalViewModel = { scope, _ ->
        LoginModalViewModel(
            authCookieManager = scope.get<AuthCookieManager>(),
            userRepository = scope.get<UserRepository>(),
            analyticsTracker = scope.get<AnalyticsTrackerContract>(),
            modalRepository = scope.get<ModalRepository>(),
            json = scope.get<Json>()
        )
    }
}
