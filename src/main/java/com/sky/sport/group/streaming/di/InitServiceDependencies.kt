/*
 * Registers Koin singletons for the init layer: the init service, its header helper, a response
 * processor, a repository built on a base URL, and an interceptor. Each is created once, on first
 * lookup. The plain String settings are looked up by named qualifiers, and Koin fails at that
 * first lookup if a qualified binding is missing.
 */
package com.sky.sport.group.streaming.di

import org.koin.core.qualifier.named
import org.koin.dsl.module

internal val initService =
    module {

        // Three arguments are all String and differ only by qualifier, so swapping a name still
        // compiles but passes the wrong value.
        single<InitService> {
            InitServiceImpl(
                okHttpCallService = get(),
                location = get<String>(named(LOCATION)),
                hawksClientId = get<String>(named(SKY_SPORTS_CLIENT_ID)),
                plunkKey = get<String>(named(PluginsKeyValue.PLUNK_KEY)),
            )
        }

        // The user-agent use case is built here by a provider function instead of being looked up
        // as a binding.
        single<InitServiceHeaderHelper> {
            InitServiceHeaderHelperImpl(
                chainedHeadersService = get(),
                deviceIdentifierDataSource = get<DeviceIdentifierDataSource>(named(DEVICE_IDENTIFIER_MANAGER_SKY_DIGITAL)),
                skyPlusAuthTokenService = get<SkyPlusAuthTokenService>(),
                plunkAuthTokenService = get<PlunkAuthTokenService<*>>(),
                getAuthTokenAMSIntegrationService = get<GetAuthTokenAMSIntegrationService>(),
                headerListenerHelper = get(),
                getUserAgentUseCase = provideGetUserAgentUseCase(get()),
                scope = get(),
                habaRepository = get(),
            )
        }

        single<InitServiceResponseProcessor> {
            InitServiceResponseProcessorImpl()
        }

        single<IBladesHabaRepository> {
            // The base URL is resolved once, so the repository keeps one fixed value.
            val baseUrl = get<String>(named(INIT_HABA_URL))
            IBladesHabaRepositoryImpl(
                initHabaClient = get(),
                baseUrl = baseUrl,
            )
        }

        single<InitInterceptor> {
            InitInterceptorImpl(
                streamingPackageDataSource = get(),
                headerListenerHelper = get(),
            )
        }
    }
