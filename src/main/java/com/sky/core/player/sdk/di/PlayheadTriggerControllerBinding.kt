/*
 * Binding function that builds a new PlayheadTriggerController on each call and takes no
 * dependencies from the DI context.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.trigger.PlayheadTriggerController
import org.kodein.di.bindings.NoArgBindingDI

public object PlayheadTriggerControllerBinding : Function1<NoArgBindingDI<Any>, PlayheadTriggerController> {
    public override fun invoke(bindingDI: NoArgBindingDI<Any>): PlayheadTriggerController = PlayheadTriggerController()
}
