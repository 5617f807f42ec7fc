/*
 * Builds PlayerCapabilities from three dependencies resolved from the DI container: a
 * BuildPropProvider, a DeviceCapabilityOverrideChecker and a HardwareCapabilities instance.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.common.DeviceCapabilityOverrideChecker
import com.sky.core.player.sdk.util.BuildPropProvider
import com.sky.core.player.sdk.util.HardwareCapabilities
import com.sky.core.player.sdk.util.PlayerCapabilities
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.generic
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

public object PlayerCapabilitiesBinding : Function1<NoArgBindingDI<Any>, PlayerCapabilities> {
    public override fun invoke(bindingDI: NoArgBindingDI<Any>): PlayerCapabilities {
        val di = bindingDI
        // The HardwareCapabilities lookup uses the "DEVICE_CAPABILITIES" tag, so only a binding
        // registered under that exact tag matches; an untagged HardwareCapabilities binding is not
        // picked up here.
        return PlayerCapabilities(di.directDI.Instance(generic<BuildPropProvider>()), di.directDI.Instance(generic<DeviceCapabilityOverrideChecker>()), di.directDI.Instance(generic<HardwareCapabilities>(),
            "DEVICE_CAPABILITIES"))
    }
}
