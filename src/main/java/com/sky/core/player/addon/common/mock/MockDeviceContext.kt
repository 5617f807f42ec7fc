/*
 * Fake DeviceContext that returns fixed constants for every property except userAgent. That
 * property reads the mutable mockedUserAgent on each access, so tests can change it. The class is
 * open, so tests can subclass it and override other values.
 */
package com.sky.core.player.addon.common.mock

import com.sky.core.player.addon.common.DeviceContext

internal open class MockDeviceContext : DeviceContext {

    var mockedUserAgent: String = "UserAgent"

    override val applicationBundleId: String
        get() = "com.example"

    override val applicationBuildId: String
        get() = "0"

    override val applicationVersion: String
        get() = "ApplicationVersion"

    override val deviceLanguage: String
        get() = "US"

    override val platformName: String
        get() = "Android"

    override val applicationName: String
        get() = "ApplicationName"

    override val userAgent: String
        get() = mockedUserAgent

    override val playerVersion: String
        get() = "0.0.0"

    override val sdkName: String
        get() = "core-video-sdk-mobile"

    override val sdkVersion: String
        get() = "1.2.3"

    override val isFireTV: Boolean = false
}
