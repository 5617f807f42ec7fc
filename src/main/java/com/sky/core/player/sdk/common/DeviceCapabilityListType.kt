/*
 * Kinds of device list. Gson maps each constant to its @SerializedName string, for example
 * allow-all for ALLOW_ALL.
 */
package com.sky.core.player.sdk.common

import com.google.gson.annotations.SerializedName

enum class DeviceCapabilityListType {
    @SerializedName("allow")
    ALLOW,

    @SerializedName("allow-all")
    ALLOW_ALL,

    @SerializedName("deny")
    DENY,

    @SerializedName("deny-all")
    DENY_ALL,
}
