/*
 * Captures the type DisplayManagerCompat as a Kodein TypeReference through its generic superclass.
 */
package com.sky.core.player.sdk.di

import androidx.core.hardware.display.DisplayManagerCompat
import org.kodein.type.TypeReference

private class AndroidCoreDisplayManagerCompatRef1 : TypeReference<DisplayManagerCompat>()
