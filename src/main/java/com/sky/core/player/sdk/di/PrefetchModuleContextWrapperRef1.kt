package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.common.ContextWrapper
import org.kodein.type.TypeReference

/**
 * Captures ContextWrapper, the type PrefetchDirectoryFileProvider also resolves from the
 * container.
 */
private class PrefetchModuleContextWrapperRef1 : TypeReference<ContextWrapper>()
