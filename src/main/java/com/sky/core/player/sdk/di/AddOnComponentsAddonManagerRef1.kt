/*
 * Captures the type AddonManager as a Kodein TypeReference through its generic superclass.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.addon.AddonManager
import org.kodein.type.TypeReference

private class AddOnComponentsAddonManagerRef1 : TypeReference<AddonManager>()
