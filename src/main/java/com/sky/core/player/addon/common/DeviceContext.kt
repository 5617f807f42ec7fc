/*
 * Describes the running application, SDK, player and device, including language, user agent and
 * whether the device is a Fire TV.
 */
package com.sky.core.player.addon.common

interface DeviceContext {
    val applicationBuildId: String
    val applicationBundleId: String
    val applicationName: String
    val applicationVersion: String
    val platformName: String
    val sdkName: String
    val sdkVersion: String
    val playerVersion: String
    val deviceLanguage: String
    val userAgent: String
    val isFireTV: Boolean
}
