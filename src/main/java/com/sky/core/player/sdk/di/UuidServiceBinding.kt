/*
 * Supplies a new UUIDServiceImpl each time the binding is invoked and needs nothing from the
 * container.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.uuid.UUIDServiceImpl
import org.kodein.di.bindings.NoArgBindingDI

internal class UuidServiceBinding : (NoArgBindingDI<*>) -> UUIDServiceImpl {
    override fun invoke(aware: NoArgBindingDI<*>): UUIDServiceImpl = with(aware) {
        UUIDServiceImpl()
    }

    companion object {
        val instance = UuidServiceBinding()
    }
}
