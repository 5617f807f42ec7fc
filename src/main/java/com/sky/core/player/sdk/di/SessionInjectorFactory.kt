/*
 * Builds a SessionInjector from the playerInjector in the given SessionInjectorArgs, and leaves
 * the SessionItem binding context unused.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.data.SessionItem

import org.kodein.di.bindings.BindingDI

internal val SessionInjectorFactory: BindingDI<SessionItem>.(PlayerControllerInjector.SessionInjectorArgs) -> SessionInjector = { arg ->
    SessionInjector(arg.playerInjector)
}
