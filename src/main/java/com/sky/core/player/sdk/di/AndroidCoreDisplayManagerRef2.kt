/*
 * A second Kodein type token capturing DisplayManager through its generic superclass.
 */
package com.sky.core.player.sdk.di

import android.hardware.display.DisplayManager
import org.kodein.type.TypeReference

private class AndroidCoreDisplayManagerRef2 : TypeReference<DisplayManager>()
