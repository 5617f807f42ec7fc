/*
 * DeviceContext implementation built entirely from constructor values; application fields are
 * exposed by getters over private parameters, while the platform and SDK names are fixed.
 */
package com.sky.core.player.addon.common

class DeviceContextImpl(
    override val isFireTV: Boolean,
    private val userAgentString: String,
    override val sdkVersion: String,
    override val playerVersion: String,
    private val appName: String,
    private val appVersion: String,
    private val appBundleId: String,
    private val appBuildId: String,
    override val deviceLanguage: String,
) : DeviceContext {
    override val applicationBuildId: String
        get() = appBuildId
    override val applicationBundleId: String
        get() = appBundleId
    override val applicationName: String
        get() = appName
    override val applicationVersion: String
        get() = appVersion
    /**
     * Constant values: every instance reports the same platform and SDK name whatever is passed to
     * the constructor.
     */
    override val platformName: String
        get() = "Android"
    override val sdkName: String
        get() = "core-video-sdk-android"
    override val userAgent: String
        get() = userAgentString
}
