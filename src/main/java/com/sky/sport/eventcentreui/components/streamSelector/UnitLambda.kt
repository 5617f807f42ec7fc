/*
 * A shared no-op function object for callers that need a callback doing nothing.
 */
package com.sky.sport.eventcentreui.components.streamSelector

internal object UnitLambda : () -> Unit {
    override fun invoke() {
    }
}
