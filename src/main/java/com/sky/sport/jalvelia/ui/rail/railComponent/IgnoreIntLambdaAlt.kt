/*
 * Supplies a reusable (Int) -> Unit callback that discards its argument.
 */
package com.sky.sport.jalvelia.ui.rail.railComponent

internal data object IgnoreIntLambdaAlt : (Int) -> Unit {
    override fun invoke(index: Int) {} // Ignore
}
