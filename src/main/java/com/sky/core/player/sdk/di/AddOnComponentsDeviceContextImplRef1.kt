/*
 * Captures the concrete DeviceContextImpl type as a Kodein TypeReference through its superclass.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.addon.common.DeviceContextImpl
import org.kodein.type.TypeReference

private class AddOnComponentsDeviceContextImplRef1 : TypeReference<DeviceContextImpl>()
