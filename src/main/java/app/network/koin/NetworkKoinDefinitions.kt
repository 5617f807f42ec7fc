/*
 * Declares Koin definition lambdas that assemble the network stack: request headers, auth
 * interceptors, one Json built from the feature serializer modules, and Ktor HttpClient variants
 * wrapped by RequestClientImpl. Each lambda resolves its inputs from the Koin scope through get,
 * several by qualifier, so those qualified values must be registered wherever these definitions
 * are used. The cached, no-cache and under-test clients differ only in the base URL, interceptor
 * list and cache path passed to provideKtorClient.
 */
package app.network.koin

import com.sky.sport.di.applicationSDKVersion
import com.sky.sport.di.applicationVersionName
import com.sky.sport.di.baseUrl
import com.sky.sport.di.cachePath
import com.sky.sport.di.commonUiSerializers
import com.sky.sport.di.deepLinkSerializers
import com.sky.sport.di.ktorClientNoCache
import com.sky.sport.di.ktorInterceptors
import com.sky.sport.di.loginSerializers
import com.sky.sport.di.navigationUiSerializers
import com.sky.sport.di.screenUiSerializers
import com.sky.sport.di.streamSelectorSerializers
import com.sky.sport.di.territoryHeader
import com.sky.sport.di.timelineSerializers
import com.sky.sport.di.underTest
import com.sky.sport.group.network.data.RequestClientImpl
import com.sky.sport.group.network.data.headers.AppVersionHeader
import com.sky.sport.group.network.data.headers.PlatformHeader
import com.sky.sport.group.network.data.headers.PreferHeader
import com.sky.sport.group.network.data.headers.SdkVersionHeader
import com.sky.sport.group.network.data.headers.TerritoryHeader
import com.sky.sport.group.network.data.interceptors.AuthTokenInterceptor
import com.sky.sport.group.network.data.interceptors.LoginParamInterceptor
import com.sky.sport.group.network.data.provideKtorClient
import com.sky.sport.group.network.di.providesJson
import com.sky.sport.group.network.domain.KtorInterceptor
import com.sky.sport.interfaces.crashreporter.CrashReporter
import com.sky.sport.interfaces.login.AuthTokenProvider
import com.sky.sport.interfaces.network.Header
import com.sky.sport.interfaces.remoteconfig.RemoteConfigProvider
import io.ktor.client.HttpClient
import io.opentelemetry.api.OpenTelemetry
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import org.koin.core.definition.Definition

/**
 * Builds the headers in a fixed order; territory, version name and SDK version come from qualified
 * Koin values, and the Prefer header is given the remote config provider.
 */
val headersDefinition: Definition<List<Header>> = {
    listOf(
        TerritoryHeader(get<String>(territoryHeader)),
        PlatformHeader(),
        AppVersionHeader(get<String>(applicationVersionName)),
        SdkVersionHeader(get<Int>(applicationSDKVersion)),
        PreferHeader(get<RemoteConfigProvider>()),
    )
}

/**
 * Each interceptor resolves AuthTokenProvider separately, so whether they share one instance
 * depends on how that provider is registered.
 */
val interceptorsDefinition: Definition<List<KtorInterceptor>> = {
    listOf(
        AuthTokenInterceptor(get<AuthTokenProvider>()),
        LoginParamInterceptor(get<AuthTokenProvider>())
    )
}

/**
 * Takes its interceptors from the ktorInterceptors qualifier, not the unqualified list above, and
 * its cache location from the cachePath qualifier.
 */
val ktorClientDefinition: Definition<HttpClient> = {
    provideKtorClient(
        get<Json>(),
        get<String>(baseUrl),
        get<List<KtorInterceptor>>(ktorInterceptors),
        get<String>(cachePath),
        get<CrashReporter>(),
        get<OpenTelemetry>()
    )
}

/**
 * Identical to ktorClientDefinition except that the cache path argument is null.
 */
val ktorClientNoCacheDefinition: Definition<HttpClient> = {
    provideKtorClient(
        get<Json>(),
        get<String>(baseUrl),
        get<List<KtorInterceptor>>(ktorInterceptors),
        null,
        get<CrashReporter>(),
        get<OpenTelemetry>()
    )
}

/**
 * Merges the seven feature serializer modules, each resolved by its own qualifier, into the Json
 * that the client definitions obtain with get<Json>().
 */
val jsonDefinition: Definition<Json> = {
    providesJson(
        listOf(
            get<SerializersModule>(navigationUiSerializers),
            get<SerializersModule>(commonUiSerializers),
            get<SerializersModule>(screenUiSerializers),
            get<SerializersModule>(loginSerializers),
            get<SerializersModule>(timelineSerializers),
            get<SerializersModule>(streamSelectorSerializers),
            get<SerializersModule>(deepLinkSerializers)
        )
    )
}

/**
 * Wraps the unqualified HttpClient, which is the cached client only when ktorClientDefinition is
 * registered without a qualifier.
 */
val requestClientDefinition: Definition<RequestClientImpl> = {
    RequestClientImpl(get<HttpClient>())
}

/**
 * Wraps the client registered under the ktorClientNoCache qualifier.
 */
val requestClientNoCacheDefinition: Definition<RequestClientImpl> = {
    RequestClientImpl(get<HttpClient>(ktorClientNoCache))
}

/**
 * Passes an empty base URL, no interceptors and no cache path, so this client adds no auth
 * handling of its own.
 */
val ktorClientUnderTestDefinition: Definition<HttpClient> = {
    provideKtorClient(
        get<Json>(),
        "",
        emptyList(),
        null,
        get<CrashReporter>(),
        get<OpenTelemetry>()
    )
}

/**
 * Wraps the client registered under the underTest qualifier.
 */
val requestClientUnderTestDefinition: Definition<RequestClientImpl> = {
    RequestClientImpl(get<HttpClient>(underTest))
}
