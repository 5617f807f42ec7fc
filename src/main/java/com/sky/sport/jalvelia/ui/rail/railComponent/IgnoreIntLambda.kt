package com.sky.sport.jalvelia.ui.rail.railComponent

/**
 * Lambda that takes an integer argument and does nothing with it.
 */
internal data object IgnoreIntLambda : (Int) -> Unit {
    /**
     * The index is discarded, so this serves as a shared no-op callback.
     */
    override fun invoke(index: Int) {} // Ignore
}
