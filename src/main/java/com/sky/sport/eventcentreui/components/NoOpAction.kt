package com.sky.sport.eventcentreui.components

/**
 * A no-op action.
 */
object NoOpAction : () -> Unit { override fun invoke() {} }
