/*
 * Registers the core SDK entry points in a DI builder by mapping each SDK interface to its creator
 * lambda. Five types use provider bindings, so every lookup runs the creator again and yields a
 * fresh result. The registered controller and engine use factory bindings instead, so they need an
 * argument at lookup time.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.core.DrmSDK
import com.sky.core.player.sdk.core.InitialisedControllerSDK
import com.sky.core.player.sdk.core.InitialisedEngineSDK
import com.sky.core.player.sdk.core.PlayerControllerSDK
import com.sky.core.player.sdk.core.PlayerEngineSDK
import com.sky.core.player.sdk.core.RegisteredControllerSDK
import com.sky.core.player.sdk.core.RegisteredEngineSDK

import org.kodein.di.DI
import org.kodein.di.bind
import org.kodein.di.factory
import org.kodein.di.provider

/**
 * Apply this block to a builder before any of these SDK types is resolved. Binding one of the same
 * types again in that builder without an override flag makes Kodein reject the container.
 */
internal val CoreSdkBindings: DI.Builder.() -> Unit = {
    bind<PlayerEngineSDK>() with provider(
        PlayerEngineSdkProvider
    )
    bind<PlayerControllerSDK>() with provider(
        PlayerControllerSdkProvider
    )
    bind<DrmSDK>() with provider(
        DrmSdkProvider
    )
    bind<InitialisedEngineSDK>() with provider(
        EngineSdkProvider
    )
    bind<InitialisedControllerSDK>() with provider(
        ControllerSdkProvider
    )
    bind<RegisteredControllerSDK>() with factory(
        RegisteredControllerFactory
    )
    bind<RegisteredEngineSDK>() with factory(
        RegisteredEngineFactory
    )
}
