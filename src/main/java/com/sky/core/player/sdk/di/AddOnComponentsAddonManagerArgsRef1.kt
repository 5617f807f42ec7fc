/*
 * Captures the type AddonManagerArgs as a Kodein TypeReference through its generic superclass.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.data.AddonManagerArgs
import org.kodein.type.TypeReference

private class AddOnComponentsAddonManagerArgsRef1 : TypeReference<AddonManagerArgs>()
