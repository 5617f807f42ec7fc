/*
 * Kodein type reference that captures ContextWrapper as a type token for explicit binding or
 * lookup.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.common.ContextWrapper

import org.kodein.type.TypeReference

class ContextWrapperInstanceTypeReference : TypeReference<ContextWrapper>()
