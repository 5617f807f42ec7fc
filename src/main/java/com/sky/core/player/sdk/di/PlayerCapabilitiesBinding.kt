package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.common.DeviceCapabilityOverrideChecker
import com.sky.core.player.sdk.util.BuildPropProvider
import com.sky.core.player.sdk.util.HardwareCapabilities
import com.sky.core.player.sdk.util.PlayerCapabilities
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

public object PlayerCapabilitiesBinding : Function1<NoArgBindingDI<Any>, PlayerCapabilities> {
    public override fun invoke(bindingDI: NoArgBindingDI<Any>): PlayerCapabilities {
        val di = bindingDI
        // Argument order matches the PlayerCapabilities constructor. HardwareCapabilities is
        // looked up under the "DEVICE_CAPABILITIES" tag, so it must be bound with that tag.
        // Without it, Kodein throws when resolving.
        return PlayerCapabilities(di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(BuildPropProviderTypeRef1().superType) as JVMTypeToken<BuildPropProvider>, BuildPropProvider::class.java)), di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(DeviceCapabilityOverrideCheckerTypeRef().superType) as JVMTypeToken<DeviceCapabilityOverrideChecker>, DeviceCapabilityOverrideChecker::class.java)), di.directDI.Instance(GenericJVMTypeTokenDelegate(typeToken(HardwareCapabilitiesTypeRef().superType) as JVMTypeToken<HardwareCapabilities>, HardwareCapabilities::class.java),
            "DEVICE_CAPABILITIES"))
    }
}
