/*
 * Groups login registrations into three (Module) -> Unit functions that a caller applies to a Koin
 * module, choosing fake or real wiring. The fake and shared bindings each register an
 * AuthTokenProvider single, and loginContractBinding and the shared binding each provide
 * LoginContract, so applying both of either pair declares that type twice.
 */
package app.login.di

import android.content.SharedPreferences
import com.sky.sport.commonui.di.sharedPrefsDependencies
import com.sky.sport.di.loginSharedPreferences
import com.sky.sport.interfaces.login.AuthCookieManager
import com.sky.sport.interfaces.login.AuthTokenProvider
import com.sky.sport.login.LoginContract
import com.sky.sport.login.data.LoginService
import com.sky.sport.login.domain.LoginConfig
import com.sky.sport.login.domain.LoginJourneyRepository
import com.sky.sport.login.domain.UserRepository
import com.sky.sport.login.viewmodel.LoginModalViewModel
import com.sky.sport.login.viewmodel.LoginViewModel
import com.sky.sport.login.viewmodel.UserViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.bind

object LoginKoinModule {
    val fakeAuthTokenProviderBinding: (Module) -> Unit = { module: Module ->
        module.includes(sharedPrefsDependencies)
        module.single<AuthTokenProvider>(definition = LoginKoinDefinitions.fakeAuthTokenDependencies)
    }

    val loginContractBinding: (Module) -> Unit = { module: Module ->
        module.single<LoginContract>(definition = LoginKoinDefinitions.fakeLoginDependencies)
    }

    /**
     * Registration order inside the module does not matter, because Koin resolves each dependency
     * only when an instance is created, so AuthTokenProvider can be declared last.
     */
    val sharedAuthTokenProviderBinding: (Module) -> Unit = { module: Module ->
        module.single<SharedPreferences>(
            loginSharedPreferences,
            definition = LoginKoinDefinitions.loginSharedPreferences
        )
        with(module) {
            single<UserRepository>(definition = LoginKoinDefinitions.secureUserRepository)
            single<LoginJourneyRepository>(definition = LoginKoinDefinitions.inMemoryLoginJourneyRepository)
            single<LoginService>(definition = LoginKoinDefinitions.loginService)
            single<LoginConfig>(definition = LoginKoinDefinitions.loginConfig)
            single<AuthCookieManager>(definition = LoginKoinDefinitions.authCookieManager)
            viewModel<LoginViewModel>(definition = LoginKoinDefinitions.loginViewModel)
            viewModel<UserViewModel>(definition = LoginKoinDefinitions.userViewModel)
            // bind adds LoginContract as a second type for this definition, so requests for
            // LoginContract are answered with a LoginModalViewModel.
            viewModel<LoginModalViewModel>(definition = LoginKoinDefinitions.loginModalViewModel)
                .bind<LoginContract>()
        }

        module.single<AuthTokenProvider>(definition = LoginKoinDefinitions.authTokenProvider)
    }
}
