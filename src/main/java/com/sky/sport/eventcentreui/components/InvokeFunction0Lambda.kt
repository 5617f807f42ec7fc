/*
 * Wraps a no-argument callback so that invoking the wrapper simply calls it.
 */
package com.sky.sport.eventcentreui.components

internal class InvokeFunction0Lambda(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() = onClick()
}
