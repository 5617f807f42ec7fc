/*
 * Captures the type ContextWrapper as a Kodein TypeReference through its generic superclass.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.common.ContextWrapper
import org.kodein.type.TypeReference

private class AndroidCoreContextWrapperRef1 : TypeReference<ContextWrapper>()
