/*
 * Registers the Android display services for the DI graph as singletons, so each is created once
 * from the application context and then reused.
 */
package com.sky.core.player.sdk.di

import android.hardware.display.DisplayManager
import androidx.core.hardware.display.DisplayManagerCompat
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.singleton

public val AndroidCoreBindings: DI.Module = DI.Module("AndroidCoreModule") {

    bind<DisplayManagerCompat>() with singleton(creator = DisplayManagerCompatProvider)

    bind<DisplayManager>() with singleton(creator = DisplayManagerProvider)
}
