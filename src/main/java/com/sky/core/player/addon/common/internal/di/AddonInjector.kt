/*
 * Declares a DIAware interface whose companion holds String tag constants, each equal to its own
 * name, for looking up injected values.
 */
package com.sky.core.player.addon.common.internal.di

import org.kodein.di.DIAware

internal interface AddonInjector : DIAware {
    companion object {
        /**
         * These can serve as the tags taken by nativeAwareBind and nativeAwareInstance.
         */
        const val DRM_DEVICE_ID = "DRM_DEVICE_ID"
        const val BUFFER_LIMIT = "BUFFER_LIMIT"
        const val OBFUSCATED_PROFILE_ID = "OBFUSCATED_PROFILE_ID"
        const val OBFUSCATED_PERSONA_ID = "OBFUSCATED_PERSONA_ID"
        const val PLAYER_NAME = "PLAYER_NAME"
        const val MAIN_THREAD_COROUTINE_SCOPE = "MAIN_THREAD_COROUTINE_SCOPE"
        const val ASYNC_COROUTINE_SCOPE = "ASYNC_COROUTINE_SCOPE"
    }
}
