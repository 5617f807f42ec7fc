/*
 * Bundles a proxy endpoint with the delegate that receives tracking failures.
 */
package com.sky.core.player.sdk.addon.ralneTix

class RalneTixAdvertServiceFactoryArgs(
    val proxyEndpoint: String,
    val addonCallbackDelegate: RalneTixAddonCallbackDelegate
)
