package com.sky.sport.jalvelia.ui.rail.railComponent

/**
 * Lambda that always returns an empty string.
 */
internal data object EmptyStringLambda : () -> String {
    /**
     * As a data object, every use shares one instance with stable equality.
     */
    override fun invoke(): String = ""
}
