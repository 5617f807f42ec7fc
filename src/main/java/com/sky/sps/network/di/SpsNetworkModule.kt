/*
 * Assembles four Retrofit instances, each over its own OkHttp client derived from one shared base
 * client, and hands out service interfaces created from them. Every client starts as a fresh
 * builder of the base client with a logging interceptor, then gets retry, silence and header
 * interceptors and an optional read timeout. One client adds a disk cache and one builds its
 * header interceptor with signing turned off. The base client is resolved lazily on the first
 * builder request inside init, so a supplied client is reused and a default one is built only when
 * none is given.
 */
package com.sky.sps.network.di

import com.welravel.sps.BuildConfig
import com.google.gson.Gson
import com.sky.blt.BltApi
import com.sky.sps.account.AccountManager
import com.sky.sps.client.OptionalParams
import com.sky.sps.client.SpsClient
import com.sky.sps.client.SpsProvider
import com.sky.sps.errors.SpsErrorParser
import com.sky.sps.hmac.HmacProvider
import com.sky.sps.location.CountryCodeResolver
import com.sky.sps.location.PostalCodeResolver
import com.sky.sps.network.header.SpsHeaderUtils
import com.sky.sps.network.interceptor.SpsHeaderInterceptor
import com.sky.sps.network.interceptor.SpsNetworkSilenceInterceptor
import com.sky.sps.network.interceptor.SpsRetryInterceptor
import com.sky.sps.network.service.AuthService
import com.sky.sps.network.service.BookmarkingService
import com.sky.sps.network.service.ConcurrencyManagerService
import com.sky.sps.network.service.DownloadService
import com.sky.sps.network.service.HeartbeatService
import com.sky.sps.network.service.PlayPreviewService
import com.sky.sps.network.service.PlayService
import com.sky.sps.network.service.RecentlyWatchedService
import com.sky.sps.network.service.RegisterDeviceService
import com.sky.sps.network.utils.OkHttpUtils
import com.sky.sps.storage.SpsDataManager
import com.sky.sps.utils.SecurityUtils
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the HTTP clients and Retrofit instances used by the SPS network services.
 *
 * #### cacheDirectory
 * Path to cache directory for __OkHttp__ client.
 *
 * #### optionalOkHttpClient
 * Optional __OkHttp__ client used as the base client; a default client is created when it is null.
 *
 * @see CountryCodeResolver
 * @see PostalCodeResolver
 * @see SpsDataManager
 * @see AccountManager
 * @see OptionalParams
 * @see BltApi
 * @see SpsProvider
 * @see SpsClient
 * @see File
 * @see HmacProvider
 * @see OkHttpClient
 */
internal class SpsNetworkModule(
    private val countryCodeResolver: CountryCodeResolver,
    private val postalCodeResolver: PostalCodeResolver,
    private val spsDataManager: SpsDataManager,
    private val spsAccountManager: AccountManager,
    private val optionalParams: OptionalParams,
    private val blt: BltApi,
    private val provider: SpsProvider,
    private val spsClient: SpsClient,
    cacheDirectory: File,
    private val hmacProvider: HmacProvider,
    optionalOkHttpClient: OkHttpClient?,
) {
    /**
     * Wraps DefaultClientProvider in a lazy, so the value is computed once and reused by every
     * createClientBuilder call; OkHttp's newBuilder shares the base client's connection pool and
     * dispatcher across all four clients.
     */
    private val okHttpClientLazy: Lazy<OkHttpClient>

    /**
     * The same instance goes to every header interceptor and to every SpsHeaderUtils built by
     * getSpsHeaderSignatureUtil.
     */
    val okHttpUtils: OkHttpUtils

    /**
     * Built from the same Gson instance that backs the converter factories; it is a var, so it can
     * be reassigned after construction.
     */
    var spsErrorParser: SpsErrorParser

    private val retrofit: Retrofit

    /**
     * Its base URL is trafficBalancementUrl when that is non-null, else baseUrl; it backs the
     * auth, concurrency manager and play services.
     */
    private val trafficBalancementRetrofit: Retrofit

    /**
     * The only Retrofit whose client has a disk cache; it backs getBookmarkingServiceWithCache.
     */
    private val retrofitWithCache: Retrofit

    /**
     * Its header interceptor always gets signatureValidationRequired = false, whatever
     * optionalParams says; it backs only the play preview service.
     */
    private val retrofitWithoutSignature: Retrofit

    /**
     * Each getter calls Retrofit.create, which returns a new proxy per call; the chosen Retrofit
     * fixes the base URL, the signing flag and whether the disk cache is used.
     */
    fun getAuthService(): AuthService {
        return trafficBalancementRetrofit.create(AuthService::class.java)
    }

    fun getBookmarkingService(): BookmarkingService {
        return retrofit.create(BookmarkingService::class.java)
    }

    /**
     * Same interface as getBookmarkingService, but its client can answer from the disk cache under
     * standard HTTP caching rules.
     */
    fun getBookmarkingServiceWithCache(): BookmarkingService {
        return retrofitWithCache.create(BookmarkingService::class.java)
    }

    fun getConcurrencyManagerService(): ConcurrencyManagerService {
        return trafficBalancementRetrofit.create(ConcurrencyManagerService::class.java)
    }

    fun getDownloadService(): DownloadService {
        return retrofit.create(DownloadService::class.java)
    }

    fun getHeartbeatService(): HeartbeatService {
        return retrofit.create(HeartbeatService::class.java)
    }

    fun getRecentlyWatchedService(): RecentlyWatchedService {
        return retrofit.create(RecentlyWatchedService::class.java)
    }

    fun getRegisterDeviceService(): RegisterDeviceService {
        return retrofit.create(RegisterDeviceService::class.java)
    }

    /**
     * Builds a new SpsHeaderUtils with a new SecurityUtils on every call; createHeaderInterceptor
     * calls it too, so each client gets its own instance.
     */
    fun getSpsHeaderSignatureUtil(): SpsHeaderUtils {
        return SpsHeaderUtils(blt, hmacProvider, SecurityUtils(), okHttpUtils)
    }

    fun getSpsPlayPreviewService(): PlayPreviewService {
        return retrofitWithoutSignature.create(PlayPreviewService::class.java)
    }

    fun getSpsPlayService(): PlayService {
        return trafficBalancementRetrofit.create(PlayService::class.java)
    }

    /**
     * okHttpClientLazy and okHttpUtils must be assigned before the first createClientBuilder or
     * createHeaderInterceptor call, because those read them and would find them unset otherwise.
     */
    init {
        okHttpClientLazy = lazy(DefaultClientProvider(optionalOkHttpClient))
        okHttpUtils = OkHttpUtils()
        val gson = Gson()
        spsErrorParser = SpsErrorParser(gson)
        // Read once here, so clients built below keep this value even if optionalParams changes
        // later.
        val signatureValidationRequired = optionalParams.isSignatureRequired
        val gsonConverterFactory = GsonConverterFactory.create(gson)
        // Each Retrofit gets its own builder from createClientBuilder, so interceptors added for
        // one client are not added to another.
        retrofit = Retrofit.Builder()
            .client(
                buildClient(
                    signatureValidationRequired = signatureValidationRequired,
                    okHttpClientBuilder = createClientBuilder(),
                ),
            )
            .baseUrl(spsDataManager.baseUrl)
            .addConverterFactory(gsonConverterFactory)
            .build()

        // Uses the traffic balancement URL when set, otherwise the base URL
        trafficBalancementRetrofit = Retrofit.Builder()
            .client(
                buildClient(
                    signatureValidationRequired = signatureValidationRequired,
                    okHttpClientBuilder = createClientBuilder(),
                ),
            )
            .baseUrl(spsDataManager.trafficBalancementUrl ?: spsDataManager.baseUrl)
            .addConverterFactory(gsonConverterFactory)
            .build()
        // Same chain as retrofit plus a cache at cacheDirectory/spslib_cache.
        retrofitWithCache = Retrofit.Builder()
            .client(
                buildClientWithCache(
                    cacheDirectory = cacheDirectory,
                    signatureValidationRequired = signatureValidationRequired,
                    okHttpClientBuilder = createClientBuilder(),
                ),
            )
            .baseUrl(spsDataManager.baseUrl)
            .addConverterFactory(gsonConverterFactory)
            .build()
        retrofitWithoutSignature = Retrofit.Builder()
            .client(
                buildClient(
                    signatureValidationRequired = false,
                    okHttpClientBuilder = createClientBuilder(),
                ),
            )
            .baseUrl(spsDataManager.baseUrl)
            .addConverterFactory(gsonConverterFactory)
            .build()
    }

    /**
     * addInterceptors returns the builder it was given, so the cache is set on that same builder
     * before build.
     */
    private fun buildClientWithCache(
        cacheDirectory: File,
        signatureValidationRequired: Boolean,
        okHttpClientBuilder: OkHttpClient.Builder,
    ): OkHttpClient {
        return addInterceptors(signatureValidationRequired, okHttpClientBuilder)
            .cache(createCache(cacheDirectory))
            .build()
    }

    /**
     * The logging interceptor is added before the SPS interceptors and after any interceptors
     * already on the base client, since application interceptors run in the order they were added.
     */
    private fun createClientBuilder(): OkHttpClient.Builder {
        return getBaseClient()
            .newBuilder()
            .addInterceptor(createLoggingInterceptor())
    }

    // Lazy to prevent default client instantiation if optional client provided
    private fun getBaseClient(): OkHttpClient = okHttpClientLazy.value

    /**
     * Same chain as buildClientWithCache, without a cache.
     */
    private fun buildClient(
        signatureValidationRequired: Boolean,
        okHttpClientBuilder: OkHttpClient.Builder,
    ): OkHttpClient {
        return addInterceptors(signatureValidationRequired, okHttpClientBuilder)
            .build()
    }

    private fun getCacheFile(cacheDirectory: File): File {
        return File(cacheDirectory, CACHE_FILE)
    }

    /**
     * Adds retry, silence and header interceptors in that order, so the retry interceptor is the
     * outermost of the three and wraps the other two.
     */
    private fun addInterceptors(
        signatureValidationRequired: Boolean,
        builder: OkHttpClient.Builder,
    ): OkHttpClient.Builder {
        builder
            .addInterceptor(SpsRetryInterceptor(spsDataManager.networkRequestRetries))
            .addInterceptor(createSilenceInterceptor())
            .addInterceptor(createHeaderInterceptor(signatureValidationRequired))
            .let {
                // A null value leaves the base client's read timeout in place; for example, 30000
                // gives a 30-second read timeout.
                val readTimeoutMillis = spsDataManager.readTimeoutMillis
                if (readTimeoutMillis != null) {
                    it.readTimeout(
                        readTimeoutMillis,
                        TimeUnit.MILLISECONDS,
                    )
                }
            }
        // The let result is discarded; readTimeout changes the builder in place, so returning
        // builder keeps the timeout.
        return builder
    }

    /**
     * The timeout is read from spsDataManager each time a client is built.
     */
    private fun createSilenceInterceptor(): SpsNetworkSilenceInterceptor {
        return SpsNetworkSilenceInterceptor(
            spsDataManager.networkSilenceTimeoutMillis,
            blt,
        )
    }

    /**
     * The level comes from BuildConfig, so log verbosity is fixed per build and cannot change at
     * runtime.
     */
    private fun createLoggingInterceptor(): HttpLoggingInterceptor {
        return HttpLoggingInterceptor().also {
            it.level = BuildConfig.OKHTTP_LOG_LEVEL
        }
    }

    /**
     * The cache may grow to CACHE_SIZE, 10 × 1024 × 1024 = 10,485,760 bytes.
     */
    private fun createCache(cacheDirectory: File): Cache {
        return Cache(getCacheFile(cacheDirectory), CACHE_SIZE.toLong())
    }

    /**
     * A new interceptor is built for each client, carrying that client's signing flag and its own
     * SpsHeaderUtils.
     */
    private fun createHeaderInterceptor(signatureValidationRequired: Boolean): SpsHeaderInterceptor {
        return SpsHeaderInterceptor(
            spsAccountManager = spsAccountManager,
            spsHeaderUtils = getSpsHeaderSignatureUtil(),
            okHttpUtils = okHttpUtils,
            countryCodeResolver = countryCodeResolver,
            postalCodeResolver = postalCodeResolver,
            clientAppId = spsClient.appId,
            providerName = provider.name,
            dataManager = spsDataManager,
            signatureValidationRequired = signatureValidationRequired,
            activeTerritory = optionalParams.activeTerritory,
            language = optionalParams.language,
        )
    }

    /**
     * Passed to lazy as its initializer; it returns the supplied client, or a default
     * OkHttpClient() when the supplied one is null.
     */
    private class DefaultClientProvider(private val client: OkHttpClient?) : () -> OkHttpClient {
        override operator fun invoke(): OkHttpClient = client ?: OkHttpClient()
    }

    companion object {
        /**
         * Size in bytes for the OkHttp disk cache (10 MiB).
         */
        private const val CACHE_SIZE = 10 * 1024 * 1024
        private const val CACHE_FILE = "spslib_cache"
    }
}
