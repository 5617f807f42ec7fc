/*
 * Factory binding that takes the container's DI handle and a NoArg, and builds a new
 * PrecursorSessionEmitterImpl on every invocation, with no dependencies passed in.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.sessionController.PrecursorSessionEmitterImpl
import org.kodein.di.bindings.BindingDI

internal class PrecursorSessionEmitterFactory private constructor(): (BindingDI<CoreInjector>, NoArg) -> PrecursorSessionEmitterImpl {

    override operator fun invoke(di: BindingDI<CoreInjector>, it: NoArg) = PrecursorSessionEmitterImpl()

    companion object {
        val instance = PrecursorSessionEmitterFactory()
    }

}
