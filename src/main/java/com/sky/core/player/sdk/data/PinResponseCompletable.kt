/*
 * Holds the callbacks for each PIN prompt outcome: a PIN entered together with a flag, an
 * override, or a cancel.
 */
package com.sky.core.player.sdk.data

open class PinResponseCompletable(
    val onPinSet: (String, Boolean) -> Unit,
    val onOverridePin: () -> Unit,
    val onPinCancelled: () -> Unit,
)
