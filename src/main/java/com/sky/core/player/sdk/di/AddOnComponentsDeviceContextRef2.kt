/*
 * A second Kodein type token capturing DeviceContext through its generic superclass.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.addon.common.DeviceContext
import org.kodein.type.TypeReference

private class AddOnComponentsDeviceContextRef2 : TypeReference<DeviceContext>()
