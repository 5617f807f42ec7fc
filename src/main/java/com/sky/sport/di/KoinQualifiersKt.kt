/*
 * Holds the named Koin qualifiers that tell apart bindings of the same type, such as the header
 * list DeeplinkUiDependencies injects with get(commonHeaders). Each one wraps a KoinQualifiers
 * string through named, and Koin matches qualifiers by that string, so a definition and its lookup
 * must use the same value. JvmName makes Java see these vals on class KoinQualifiersKt instead of
 * KoinQualifiersKtKt, the default name taken from the file.
 */
@file:JvmName("KoinQualifiersKt")

package com.sky.sport.di

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named

val deviceModel: Qualifier = named(KoinQualifiers.DEVICE_MODEL)
val deviceOS: Qualifier = named(KoinQualifiers.DEVICE_OS)
val territoryHeader: Qualifier = named(KoinQualifiers.TERRITORY_HEADER)
val applicationVersionName: Qualifier = named(KoinQualifiers.APP_VERSION_NAME)
val applicationVersionCode: Qualifier = named(KoinQualifiers.APP_VERSION_CODE)
val applicationSDKVersion: Qualifier = named(KoinQualifiers.APP_SDK_VERSION)
val baseUrl: Qualifier = named(KoinQualifiers.BASE_URL)
val isDebug: Qualifier = named(KoinQualifiers.IS_DEBUG)
val isNonMinifiedRelease: Qualifier = named(KoinQualifiers.IS_NON_MINIFIED_RELEASE)
val adobeAnalyticsApiKey: Qualifier = named(KoinQualifiers.ADOBE_ANALYTICS_API_KEY)
val loginSharedPreferences: Qualifier = named(KoinQualifiers.LOGIN_SHARED_PREFERENCES)
val cachePath: Qualifier = named(KoinQualifiers.CACHE_PATH)
val cmpCookie: Qualifier = named(KoinQualifiers.CMP_COOKIE)

/**
 * Each serializer qualifier tags its own binding, so values of one type can coexist under
 * different names.
 */
val navigationUiSerializers: Qualifier = named(KoinQualifiers.NAVIGATION_UI_SERIALIZERS)
val commonUiSerializers: Qualifier = named(KoinQualifiers.COMMON_UI_SERIALIZERS)
val loginSerializers: Qualifier = named(KoinQualifiers.LOGIN_SERIALIZERS)
val timelineSerializers: Qualifier = named(KoinQualifiers.TIMELINE_SERIALIZERS)
val streamSelectorSerializers: Qualifier = named(KoinQualifiers.STREAM_SELECTOR_SERIALIZERS)
val screenUiSerializers: Qualifier = named(KoinQualifiers.SCREEN_UI_SERIALIZERS)
val deepLinkSerializers: Qualifier = named(KoinQualifiers.DEEPLINK_SERIALIZERS)

/**
 * peldaLioScope is built from KoinQualifiers.EXPLICIT_PREFS_SCOPE, so search by that constant to
 * find where it is used.
 */
val peldaLioScope: Qualifier = named(KoinQualifiers.EXPLICIT_PREFS_SCOPE)

val nonMinified: Qualifier = named(KoinQualifiers.NON_MINIFIED)
val adobeEnabled: Qualifier = named(KoinQualifiers.ADOBE_ENABLED)

val timelineRefreshPeriod: Qualifier = named(KoinQualifiers.TIMELINE_REFRESH_PERIOD)
val streamSelectorRefreshPeriod: Qualifier = named(KoinQualifiers.STREAM_SELECTOR_REFRESH_PERIOD)
/**
 * ktorClientNoCache and requestClientNoCache tag client bindings kept apart from the unqualified
 * client resolved by a plain get().
 */
val ktorInterceptors: Qualifier = named(KoinQualifiers.KTOR_INTERCEPTORS)
val ktorClientNoCache: Qualifier = named(KoinQualifiers.KTOR_CLIENT_NO_CACHE)
val requestClientNoCache: Qualifier = named(KoinQualifiers.REQUEST_CLIENT_NO_CACHE)
val commonHeaders: Qualifier = named(KoinQualifiers.COMMON_HEADERS)

val fakeAccessToken: Qualifier = named(KoinQualifiers.FAKE_ACCESS_TOKEN)
val fakeWholesaleProviderToken: Qualifier = named(KoinQualifiers.FAKE_WHOLESALE_PROVIDER_TOKEN)

val underTest: Qualifier = named(KoinQualifiers.UNDER_TEST)
val mockSharedPreferencesTest: Qualifier = named(KoinQualifiers.MOCK_SHARED_PREFERENCES_TEST)
