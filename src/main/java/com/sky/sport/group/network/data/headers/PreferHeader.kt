/*
 * A request header named Prefer whose value comes from the remote config provider.
 */
package com.sky.sport.group.network.data.headers

import com.sky.sport.interfaces.network.Header
import com.sky.sport.interfaces.remoteconfig.RemoteConfigProvider

/**
 * Carries the remote-config experiment values to the gateway.
 */
data class PreferHeader(
    val remoteConfigProvider: RemoteConfigProvider,
    override val key: String = "Prefer",
) : Header {
    /**
     * The value is read on every access, and it is null rather than an empty string when the
     * provider holds no configs.
     */
    override val value: String?
        get() = remoteConfigProvider.remoteConfigs.ifEmpty { null }
}
