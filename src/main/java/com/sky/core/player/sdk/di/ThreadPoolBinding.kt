/*
 * Creates a new executor with one worker thread per call, so submitted tasks run one at a time in
 * submission order.
 */
package com.sky.core.player.sdk.di

import org.kodein.di.bindings.NoArgBindingDI
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

public object ThreadPoolBinding : Function1<NoArgBindingDI<Any>, ExecutorService> {
    public override fun invoke(bindingDI: NoArgBindingDI<Any>): ExecutorService = Executors.newFixedThreadPool(1)
}
