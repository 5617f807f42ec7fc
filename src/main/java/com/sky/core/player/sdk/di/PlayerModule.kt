/*
 * Declares a named Kodein module that maps three utility provider interfaces to implementations,
 * each as a provider binding, so its creator runs again on every retrieval instead of sharing one
 * instance.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.common.di.Module
import com.sky.core.player.sdk.util.BuildPropProvider
import com.sky.core.player.sdk.util.BuildPropProviderImpl
import com.sky.core.player.sdk.util.SystemPropertiesProvider
import com.sky.core.player.sdk.util.SystemPropertiesProviderImpl
import com.sky.core.player.sdk.util.UserAgentProvider
import com.sky.core.player.sdk.util.UserAgentProviderImpl
import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.instance
import org.kodein.di.provider

class PlayerModule : Module {
    override fun module(): DI.Module {
        return DI.Module("PlayerModule") {
            bind<BuildPropProvider>() with provider { BuildPropProviderImpl() }
            // The constructor argument is resolved by type from the container this module is
            // installed into.
            bind<UserAgentProvider>() with provider { UserAgentProviderImpl(instance()) }
            bind<SystemPropertiesProvider>() with provider(creator = SystemPropertiesProviderFactory)
        }
    }
}
