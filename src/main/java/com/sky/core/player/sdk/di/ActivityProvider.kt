/*
 * Resolves the Activity for a Kodein binding by returning the one held in the player scope
 * context.
 */
package com.sky.core.player.sdk.di

import android.app.Activity
import org.kodein.di.bindings.NoArgBindingDI

internal class ActivityProvider(private val scopeContext: PlayerScopeContext) : (NoArgBindingDI<*>) -> Activity {
    override fun invoke(binding: NoArgBindingDI<*>): Activity {
        return scopeContext.activity
    }
}
