/*
 * A second Kodein type token capturing ContextWrapper through its generic superclass.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.common.ContextWrapper
import org.kodein.type.TypeReference

private class AndroidCoreContextWrapperRef2 : TypeReference<ContextWrapper>()
