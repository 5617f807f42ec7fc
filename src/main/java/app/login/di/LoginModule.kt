/*
 * Registers singleton UserRepository and AuthTokenProvider bindings on a given Koin Module, each
 * built by FakeKoinDefinitions from the resolving scope and parameters.
 */
package app.login.di

import com.sky.sport.interfaces.login.AuthTokenProvider
import com.sky.sport.login.domain.UserRepository
import org.koin.core.module.Module

object LoginModule : (Module) -> Unit {

    override fun invoke(module: Module) {
        module.single<UserRepository>() {
            FakeKoinDefinitions.fakeSignedInUserRepository(this, it)
        }
        module.single<AuthTokenProvider>() {
            FakeKoinDefinitions.fakeSignedInAuthTokenProvider(this, it)
        }
    }
}
