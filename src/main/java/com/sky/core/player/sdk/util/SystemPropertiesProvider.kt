/*
 * Looks up a system property string by key; results may be null.
 */
package com.sky.core.player.sdk.util

interface SystemPropertiesProvider {
    operator fun get(key: String): String?
}
