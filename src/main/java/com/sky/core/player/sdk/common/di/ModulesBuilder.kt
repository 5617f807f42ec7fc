/*
 * Inside a modules block, writing +module imports that Module's DI module into the wrapped builder
 * straight away.
 */
package com.sky.core.player.sdk.common.di

import org.kodein.di.DI

class ModulesBuilder(
    private val diBuilder: DI.Builder
) {

    operator fun Module.unaryPlus() {
        diBuilder.import(module())
    }
}
