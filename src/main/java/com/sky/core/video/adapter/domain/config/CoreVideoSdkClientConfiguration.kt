package com.sky.core.video.adapter.domain.config

/**
 * Configuration for the Core Video SDK `client`, used to identify the app, device, or client
 * launching the adapter SDK.
 *
 * @property name The name of the app, device, or client.
 * @property version The version of the app, device, or client.
 * @property bundleId Bundle identifier of the client (e.g. `com.my.application`).
 * @property buildId Build identifier for tracking releases, commits, etc. (e.g. `123.456.789`).
 */
data class CoreVideoSdkClientConfiguration(
    val name: String,
    val version: String,
    val bundleId: String,
    val buildId: String,
)
