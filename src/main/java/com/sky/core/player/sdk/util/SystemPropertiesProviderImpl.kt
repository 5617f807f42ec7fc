/*
 * Reads Android system properties through reflection on android.os.SystemProperties, with the
 * method resolved once.
 */
package com.sky.core.player.sdk.util

import java.lang.reflect.Method

internal class SystemPropertiesProviderImpl : SystemPropertiesProvider {

    private companion object {
        /**
         * Any lookup failure leaves this null, so every get returns null instead of throwing.
         */
        private val getMethod: Method? = try {
            Class
                .forName("android.os.SystemProperties")
                .getMethod("get", String::class.java)
        } catch (_: Throwable) {
            null
        }
    }

    override fun get(key: String): String? {
        return getMethod?.invoke(null, key) as? String
    }
}
