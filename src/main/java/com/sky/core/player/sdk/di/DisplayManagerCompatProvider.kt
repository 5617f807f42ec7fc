package com.sky.core.player.sdk.di

import androidx.core.hardware.display.DisplayManagerCompat
import com.sky.core.player.sdk.common.ContextWrapper
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

/**
 * Creates the [DisplayManagerCompat] of the application context.
 */
internal val DisplayManagerCompatProvider: NoArgBindingDI<Any>.() -> DisplayManagerCompat = {

        DisplayManagerCompat.getInstance(instance<ContextWrapper>().applicationContext)
}
