package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.util.BuildPropProvider
import com.sky.core.player.sdk.util.BuildPropProviderImpl
import org.kodein.di.bindings.NoArgBindingDI

/**
 * Provider
 */

internal val BuildPropProviderFactory: NoArgBindingDI<Any>.() -> BuildPropProvider = {

    BuildPropProviderImpl()
}
