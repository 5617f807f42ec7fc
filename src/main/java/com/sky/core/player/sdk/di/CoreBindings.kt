/*
 * Fills a Kodein DI builder with the SDK's core bindings when invoked on it. Build-config values
 * are plain constants keyed by KodeinTags names. Services use three lifetimes: singletons for the
 * clock, databases, UUID service and playhead trigger controller; providers for coroutine and
 * thread scopes, HTTP clients and the user agent; and a factory for ticker channels. Only the
 * OkHttpClient creator is given the hosting CoreModule.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.db.SdkDatabases
import com.sky.core.player.sdk.time.Clock
import com.sky.core.player.sdk.trigger.PlayheadTriggerController
import com.sky.core.player.sdk.util.ThreadScope
import com.sky.core.player.sdk.uuid.UUIDService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import okhttp3.OkHttpClient
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.factory
import org.kodein.di.provider
import org.kodein.di.singleton
import org.kodein.di.with

/**
 * Registers the core bindings:
 *  - build configuration constants
 *  - clock and ticker channels
 *  - coroutine scopes and the thread scope
 *  - databases
 *  - OkHttp client and builder
 *  - user agent string
 *  - UUID service
 *  - playhead trigger controller
 *
 * @property coreModule The hosting CoreModule, handed to the bindings that need it.
 */
class CoreBindings(
    val coreModule: CoreModule
) : (DI.Builder) -> Unit {

    override fun invoke(builder: DI.Builder) {
        with(builder) {
            // Every lookup by this tag gets false from this binding.
            constant(tag = KodeinTags.BuildConfig.DEBUG) with false
            constant(tag = KodeinTags.BuildConfig.AD_STRATEGY) with "SSAI"
            constant(tag = KodeinTags.BuildConfig.PREFERRED_MEDIA_TYPE) with "application/dash+xml"
            bind<Clock>() with singleton(creator = ClockBinding)
            // Provider bindings build a new instance on each lookup, so every retrieval gets its
            // own CoroutineScope. Injection sites must use exactly these string tags, or the
            // lookup finds no binding.
            bind<CoroutineScope>(tag = "ASYNC_COROUTINE_SCOPE") with provider(creator = IoCoroutineScopeBinding)
            bind<CoroutineScope>(tag = "MAIN_THREAD_COROUTINE_SCOPE") with provider(creator = MainCoroutineScopeProvider)
            // Factory binding: each lookup passes a TickerArgs and receives a fresh channel.
            bind<ReceiveChannel<Unit>>() with factory(creator = TickerFactory)
            bind<SdkDatabases>() with singleton(creator = SdkDatabasesProvider)
            bind<ThreadScope>() with provider(creator = ThreadScopeProvider)
            // A new client is built per lookup with the module passed in, unlike the builder
            // binding below, which needs no module.
            bind<OkHttpClient>() with provider(creator = OkHttpClientProvider(coreModule))
            bind<OkHttpClient.Builder>() with provider(creator = OkHttpClientBuilderProvider)
            bind<String>(tag = "USER_AGENT_STRING") with provider(creator = UserAgentProviderBinding.instance)
            bind<UUIDService>() with singleton(creator = UuidServiceBinding.instance)
            bind<PlayheadTriggerController>() with singleton(creator = PlayheadTriggerControllerBinding)
        }
    }
}

object KodeinTags {
    object BuildConfig {
        const val DEBUG = "BUILD_CONFIG_DEBUG"
        const val AD_STRATEGY = "BUILD_CONFIG_AD_STRATEGY"
        const val PREFERRED_MEDIA_TYPE = "BUILD_CONFIG_PREFERRED_MEDIA_TYPE"
    }
}
