/*
 * Captures Boolean as a full generic type, so Kodein can key bindings by it.
 */
package com.sky.core.player.sdk.di

import org.kodein.type.TypeReference

class SingletonBooleanTypeReference : TypeReference<Boolean>()
