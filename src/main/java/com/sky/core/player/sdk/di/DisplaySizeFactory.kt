package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.common.ContextWrapper
import org.kodein.di.bindings.BindingDI
import org.kodein.di.instance

/**
 * Display-size factory. Reads the bound ContextWrapper, queries
 * DisplayMetrics for the screen's pixel dimensions, and returns
 * `(width, height)`.
 */
@Suppress("PreferSuspendOverLambda")
val DisplaySizeFactory: BindingDI<*>.(Any) -> Pair<Int, Int> = {
    val metrics = instance<ContextWrapper>().context.resources.displayMetrics
    Pair(metrics.widthPixels, metrics.heightPixels)
}
