package com.sky.core.player.sdk.di

import com.sky.core.player.addon.common.DeviceContext
import com.sky.core.player.addon.common.DeviceContextImpl
import com.sky.core.player.sdk.addon.AddonManager
import com.sky.core.player.sdk.data.AddonManagerArgs
import com.sky.core.player.sdk.data.Configuration
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.factory
import org.kodein.di.instance
import org.kodein.di.provider

/**
 * Module to provide components related to addOn initialization
 * contains DeviceContext, AddonManager
 */
public val AddOnComponentsBindings = DI.Module(name = "AddOnComponentsBindings") {


    // Binds core interface with core impl, created for a given configuration
    bind<DeviceContext>() with factory { configuration: Configuration -> DeviceContextImpl(configuration = configuration, context = instance()) }

    // Creates core impl from runtime arguments
    bind<AddonManager>() with factory { args:AddonManagerArgs -> AddonManager(args = args, deviceContext = instance(), clientParams = instance()) }

    // Binds a reference to the addon manager constructor as a nine-argument function
    bind<Function9<*, *, *, *, *, *, *, *, *, *>>() with provider { ::AddonManager }

}
