package com.sky.core.player.sdk.di

import android.content.Context
import android.hardware.display.DisplayManager
import com.sky.core.player.sdk.common.ContextWrapper
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

/**
 * Looks up the [DisplayManager] system service of the application context.
 */
internal val DisplayManagerProvider: NoArgBindingDI<Any>.() -> DisplayManager = {
    instance<ContextWrapper>().applicationContext.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
}
