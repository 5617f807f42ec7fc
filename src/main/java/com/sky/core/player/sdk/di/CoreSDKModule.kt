/*
 * Wraps CoreSdkBindings in a Kodein DI.Module named "CoreSDKModule" through bindings(), keeping no
 * state.
 */
package com.sky.core.player.sdk.di

import com.sky.core.player.sdk.common.di.Module
import org.kodein.di.DI

class CoreSDKModule : Module {

    /**
     * The CP SDK DI module.
     */
    override fun module(): DI.Module = DI.Module("CoreSDKModule") {
        bindings(CoreSdkBindings)
    }
}
