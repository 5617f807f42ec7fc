/*
 * Enumerates the external screen kinds for Adobe reporting; every constant leaves value null.
 */
package com.sky.core.player.sdk.addon.adobe

enum class AdobeExternalDisplayType(public val value: String? = null) {
    RemoteDisplay,
    PIP,
    None
}
