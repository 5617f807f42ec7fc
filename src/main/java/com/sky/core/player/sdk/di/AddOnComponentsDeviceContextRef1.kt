/*
 * Captures the type DeviceContext as a Kodein TypeReference through its generic superclass.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.addon.common.DeviceContext
import org.kodein.type.TypeReference

private class AddOnComponentsDeviceContextRef1 : TypeReference<DeviceContext>()
