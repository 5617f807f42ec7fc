/*
 * Creates the PlayerControllerManager by passing it the DI container that is carrying out the
 * resolution.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.playerController.PlayerControllerManager

import org.kodein.di.bindings.NoArgBindingDI

internal val PlayerControllerManagerProvider: NoArgBindingDI<Any>.() -> PlayerControllerManager = {
    PlayerControllerManager(di)
}
