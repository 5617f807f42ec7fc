/*
 * Lets the DI container resolve the CoreInjectorImpl that this binding was built with.
 */
package com.sky.core.player.sdk.di

import org.kodein.di.bindings.NoArgBindingDI

internal class CoreInjectorBinding(private val injector: CoreInjectorImpl): (NoArgBindingDI<CoreInjector>) -> CoreInjectorImpl {

    override operator fun invoke(binding: NoArgBindingDI<CoreInjector>) = injector

}
