/*
 * Captures the type Configuration as a Kodein TypeReference through its generic superclass.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.data.Configuration
import org.kodein.type.TypeReference

private class CoreModuleConfigurationRef1 : TypeReference<Configuration>()
