/*
 * A second Kodein type token capturing AddonManager through its generic superclass.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.addon.AddonManager
import org.kodein.type.TypeReference

private class AddOnComponentsAddonManagerRef2 : TypeReference<AddonManager>()
