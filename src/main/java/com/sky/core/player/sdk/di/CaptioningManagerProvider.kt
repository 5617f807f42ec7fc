/*
 * Produces the system CaptioningManager by resolving the ContextWrapper from the container and
 * asking its Android context for the captioning service.
 */
package com.sky.core.player.sdk.di

import android.content.Context
import android.view.accessibility.CaptioningManager

import com.sky.core.player.sdk.common.ContextWrapper

import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

/**
 * The ContextWrapper is a delegated property, so it is looked up only when its context is first
 * read.
 */
internal val CaptioningManagerProvider: NoArgBindingDI<Any>.() -> CaptioningManager = {
    val contextWrapper: ContextWrapper by di.instance()
    contextWrapper.context.getSystemService(Context.CAPTIONING_SERVICE) as CaptioningManager
}
