/*
 * A third Kodein type token capturing Configuration through its generic superclass.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.data.Configuration
import org.kodein.type.TypeReference

private class AddOnComponentsConfigurationRef3 : TypeReference<Configuration>()
