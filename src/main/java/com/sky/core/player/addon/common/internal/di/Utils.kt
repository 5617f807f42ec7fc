/*
 * Binds and looks up values under the Any type, so only the String tag tells bindings apart.
 */
package com.sky.core.player.addon.common.internal.di

import org.kodein.di.DI
import org.kodein.di.DIAware
import org.kodein.di.DIProperty
import org.kodein.di.Instance
import org.kodein.type.TypeToken
import org.kodein.type.generic

internal inline fun DI.Builder.nativeAwareBind(
  s: String,
): DI.Builder.TypeBinder<Any> = Bind(generic<Any>(), s, null)

/**
 * The cast is unchecked, so a wrong T shows up only when the value is read.
 */
@Suppress("UNCHECKED_CAST")
internal inline fun <T> DIAware.nativeAwareInstance(
  tag: String,
): DIProperty<T> = Instance(TypeToken.Any, tag) as DIProperty<T>
