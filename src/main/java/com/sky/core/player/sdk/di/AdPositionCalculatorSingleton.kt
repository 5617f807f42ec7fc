/*
 * Returns a fresh AdPositionCalculator on every invocation, serving as a no-argument binding
 * creator.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.sessionController.AdPositionCalculator
import org.kodein.di.bindings.NoArgBindingDI

object AdPositionCalculatorSingleton : (NoArgBindingDI<*>) -> AdPositionCalculator {
    @Suppress("PreferSuspendOverLambda")
    override fun invoke(scope: NoArgBindingDI<*>): AdPositionCalculator = AdPositionCalculator()
}
