/*
 * Keeps the old ClientAdsConfig name as a deprecated alias for UserMetadata.
 */
package com.sky.core.player.sdk.data

@Deprecated(
    message = "Use UserMetadata",
    replaceWith = ReplaceWith("UserMetadata", "com.sky.core.player.sdk.data.UserMetadata")
)
typealias ClientAdsConfig = UserMetadata
