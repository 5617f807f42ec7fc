package com.sky.core.player.sdk.di

import com.sky.core.player.addon.common.DeviceContext
import com.sky.core.player.sdk.addon.AddonManager
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.factory
import org.kodein.di.provider

/**
 * Module to provide components related to addOn initialization
 * contains DeviceContext, AddonManager
 */
public val AddOnComponentsBindings = DI.Module(name = "AddOnComponentsBindings") {


    // Binds core interface with core impl, created for a given configuration
    bind<DeviceContext>() with factory(creator = DeviceContextFactory)

    // Creates the session's add-on manager from its runtime arguments
    bind<AddonManager>() with factory(creator = AddonManagerBuilder)

    // Binds the add-on manager factory's create function as the nine-argument AddonManagerCreate
    bind<AddonManagerCreate>() with provider(creator = AddonManagerFactoryProvider)

}
