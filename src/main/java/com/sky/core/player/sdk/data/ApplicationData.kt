package com.sky.core.player.sdk.data

/**
 * Data transfer object for including information about parent application
 * that is integrating the SDK.
 * @property [name] the name of the application
 * @property [version] the version of the application
 * @property [bundleId] the bundle id of the application
 * @property [buildId] the build id of the application
 */
data class ApplicationData(
    val name: String,
    val version: String,
    val bundleId: String,
    val buildId: String,
)
