/*
 * Carries the account name, the only setting in this configuration.
 */
package com.sky.core.video.adapter.domain.config

data class VaultSdkConfiguration(
    val accountName: String
)
