/*
 * Koin module binding a MockUserRepository and a default MockAuthTokenProvider, so the user is
 * logged out and no tokens exist.
 */
package com.sky.sport.login.di

import com.sky.sport.interfaces.login.AuthTokenProvider
import com.sky.sport.login.data.mock.MockAuthTokenProvider
import com.sky.sport.login.data.mock.MockUserRepository
import com.sky.sport.login.domain.UserRepository
import org.koin.dsl.module

val mockLoginDependencies = module {
    single<UserRepository> { MockUserRepository() }
    single<AuthTokenProvider> { MockAuthTokenProvider() }
}
