package com.sky.core.video.adapter.domain.config

import com.sky.core.player.addon.common.config.ConvivaConfiguration

/**
 * Represents the configuration of the core video adapter.
 *
 * @property coreVideoSdk Configuration for the `core-video-sdk`.
 * @property spsSdk Configuration for the `sps-sdk`.
 * @property vaultSdk Configuration for the `vault-sdk`.
 * @property convivaProfileId (Optional) Identifier used by Conviva to track a user's viewing profile.
 * @property testSps Indicates whether the `sps-sdk` should operate in test mode. Defaults to `false`.
 * @property convivaConfiguration (Optional) Configuration for the Conviva analytics add-on.
 */
data class CoreVideoAdapterConfiguration(
    val coreVideoSdk: CoreVideoSdkConfiguration,
    val spsSdk: SpsSdkConfiguration,
    val vaultSdk: VaultSdkConfiguration,
    val convivaProfileId: String? = null,
    val testSps: Boolean = false,
    val convivaConfiguration: ConvivaConfiguration?,
)
