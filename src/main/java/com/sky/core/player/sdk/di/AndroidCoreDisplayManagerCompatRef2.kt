/*
 * A second Kodein type token capturing DisplayManagerCompat through its generic superclass.
 */
package com.sky.core.player.sdk.di

import androidx.core.hardware.display.DisplayManagerCompat
import org.kodein.type.TypeReference

private class AndroidCoreDisplayManagerCompatRef2 : TypeReference<DisplayManagerCompat>()
