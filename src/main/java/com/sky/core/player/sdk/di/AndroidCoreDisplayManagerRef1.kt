/*
 * Captures the Android DisplayManager type as a Kodein TypeReference through its superclass.
 */
package com.sky.core.player.sdk.di

import android.hardware.display.DisplayManager
import org.kodein.type.TypeReference

private class AndroidCoreDisplayManagerRef1 : TypeReference<DisplayManager>()
