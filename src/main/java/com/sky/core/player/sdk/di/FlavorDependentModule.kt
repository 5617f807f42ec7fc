/*
 * Wraps FlavorDependentBindings in a Kodein DI module under a fixed name.
 */
package com.sky.core.player.sdk.di

import org.kodein.di.DI

class FlavorDependentModule : com.sky.core.player.sdk.common.di.Module {
    override fun module() = DI.Module(
        "FlavorDependentModule-helioplayer",
        init = FlavorDependentBindings,
    )

    companion object {
        // Its string value matches the constant's name.
        const val TTML_PARSER_SLE_END = "TTML_PARSER_SLE_END"
    }
}
