package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.util.SystemPropertiesProviderImpl
import org.kodein.di.bindings.NoArgBindingDI

/**
 * Provider
 */

internal val SystemPropertiesProviderFactory: NoArgBindingDI<Any>.() -> SystemPropertiesProviderImpl = {

    SystemPropertiesProviderImpl()
}
