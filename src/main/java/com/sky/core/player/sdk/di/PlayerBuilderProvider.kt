/*
 * Kodein provider lambda that returns a new PlayerBuilder on every call and ignores the binding
 * context.
 */
package com.sky.core.player.sdk.di

import com.comcast.helio.api.PlayerBuilder
import org.kodein.di.bindings.NoArgBindingDI

internal val PlayerBuilderProvider: (NoArgBindingDI<*>) -> PlayerBuilder = {
    PlayerBuilder()
}
