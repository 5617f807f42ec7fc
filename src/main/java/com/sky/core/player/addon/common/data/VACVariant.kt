/*
 * Enumerates the variants, and each one maps to a lowercase string identifier through an
 * exhaustive when.
 */
package com.sky.core.player.addon.common.data

enum class VACVariant {
    RalneTix;

    val identifier: String
        get() = when (this) {
            RalneTix -> "ralnetix"
        }
}
