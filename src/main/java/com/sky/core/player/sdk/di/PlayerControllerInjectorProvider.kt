package com.sky.core.player.sdk.di

import org.kodein.di.DIAware
import org.kodein.di.bindings.BindingDI
import org.kodein.di.instance

/**
 * Creates a [PlayerControllerInjector] for the given player scope, backed by the core injector.
 */
internal val PlayerControllerInjectorProvider: BindingDI<Any>.(PlayerScopeContext) -> PlayerControllerInjector = { playerScopeContext ->
    val injector = PlayerControllerInjector(
        playerScopeContext,
        instance<DIAware>("CORE_INJECTOR")
    )

    injector
}
