/*
 * Supplies the core player's Kodein DI module: module() wraps a DI.Module named "CoreModule" whose
 * bindings come from CoreBindings, which gets this instance and the module builder. The companion
 * holds string constants for use as tags or keys.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.common.di.Module
import okhttp3.OkHttpClient
import org.kodein.di.DI

class CoreModule : Module {

    /**
     * Null unless a caller assigns it; the whole CoreModule is passed to CoreBindings, so this
     * value can be reached from there.
     */
    var defaultOkHttpClient: OkHttpClient? = null

    /**
     * The CP SDK DI module.
     */
    override fun module(): DI.Module = DI.Module("CoreModule") {
        // this@CoreModule names the outer module, because inside the lambda this is the DI
        // builder.
        CoreBindings(this@CoreModule)(this)
    }

    companion object {
        const val CORE_INJECTOR = "CORE_INJECTOR"
        const val MAIN_THREAD_COROUTINE_SCOPE = "MAIN_THREAD_COROUTINE_SCOPE"
        const val ASYNC_COROUTINE_SCOPE = "ASYNC_COROUTINE_SCOPE"

        const val CONFIG_ALLOW_DOWNLOADS_ON_CELLULAR = "allow-downloads-on-cellular-configuration"

        const val BUILD_CONFIG_DEBUG = "BUILD_CONFIG_DEBUG"
        const val BUILD_CONFIG_PREFERRED_MEDIA_TYPE = "BUILD_CONFIG_PREFERRED_MEDIA_TYPE"
        const val BUILD_CONFIG_AD_STRATEGY = "BUILD_CONFIG_AD_STRATEGY"

        const val CAPABILITIES_SCOPE_DEVICE = "DEVICE_CAPABILITIES"
        const val CAPABILITIES_SCOPE_SESSION = "SESSION_CAPABILITIES"

        const val CAPABILITIES_SCOPE_PLAYER = "PLAYER_CAPABILITIES"

        const val PARSED_URI = "PARSED_URI"
        const val PROPOSITION = "PROPOSITION"

        const val USER_AGENT = "USER_AGENT_STRING"
        const val TIMELINE_ENABLED = "TIMELINE_ENABLED"

        const val DISPLAY_DIMS = "DISPLAY_DIMS"
    }
}
