/*
 * A (Number) -> Unit that does nothing, for callers needing a callback without behaviour.
 */
package com.sky.sport.web.ui

internal object NoOpNumberLambda : (Number) -> Unit {
    override fun invoke(number: Number) {}
}
