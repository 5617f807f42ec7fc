/*
 * Captures KFunction<AddonManager>, a reflected callable returning AddonManager, as a Kodein type
 * token.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.addon.AddonManager
import kotlin.reflect.KFunction
import org.kodein.type.TypeReference

private class AddOnComponentsAddonManagerProviderRef1 : TypeReference<KFunction<AddonManager>>()
