package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.util.HelioPlayerErrorChecker

import org.kodein.di.bindings.NoArgBindingDI

/**
 * This is a provider to return an instance of [HelioPlayerErrorChecker].
 */
object HelioPlayerErrorCheckerProvider : (NoArgBindingDI<*>) -> HelioPlayerErrorChecker {
    /**
     * Builds a new checker on every call; the binding DI is never consulted.
     */
    override fun invoke(bindingDi: NoArgBindingDI<*>): HelioPlayerErrorChecker = HelioPlayerErrorChecker()
}
