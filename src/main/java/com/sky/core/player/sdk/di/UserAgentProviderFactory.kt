package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.util.BuildPropProvider
import com.sky.core.player.sdk.util.UserAgentProviderImpl
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

/**
 * Provider
 */

internal val UserAgentProviderFactory: NoArgBindingDI<Any>.() -> UserAgentProviderImpl = {

    UserAgentProviderImpl(
        instance<BuildPropProvider>(),
    )
}
