/*
 * Builds a DeviceCapabilityOverrideChecker from three dependencies found in the container:
 * ContextWrapper, Configuration and FileAccessProvider. Each run of this creator makes a new
 * checker, so how many checkers exist depends on the kind of binding that uses it.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.common.ContextWrapper
import com.sky.core.player.sdk.common.DeviceCapabilityOverrideChecker
import com.sky.core.player.sdk.data.Configuration
import com.sky.core.player.sdk.util.FileAccessProvider
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

internal object DeviceCapabilityOverrideCheckerProvider {
    val instance: NoArgBindingDI<*>.() -> DeviceCapabilityOverrideChecker = {
        DeviceCapabilityOverrideChecker(
            contextWrapper = instance<ContextWrapper>(),
            configuration = instance<Configuration>(),
            fileAccessProvider = instance<FileAccessProvider>()
        )
    }
}
