package com.sky.core.player.sdk.di

import org.kodein.type.TypeReference

/**
 * String type token, file-private, for Kodein lookups of prefetch bindings.
 */
private class PrefetchModuleStringRef1 : TypeReference<String>()
