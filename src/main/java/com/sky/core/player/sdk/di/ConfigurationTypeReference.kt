/*
 * Captures Configuration as a full generic type, so Kodein can key bindings by it.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.data.Configuration
import org.kodein.type.TypeReference

class ConfigurationTypeReference : TypeReference<Configuration>()
