/*
 * Captures the SDK Configuration type as a Kodein TypeReference via its superclass.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.data.Configuration
import org.kodein.type.TypeReference

private class AddOnComponentsConfigurationRef1 : TypeReference<Configuration>()
