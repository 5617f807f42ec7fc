/*
 * Shared callbacks that do nothing, plus a factory for integer Compose state starting at zero.
 */
package com.sky.sport.eventcentreui.components

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

internal object WelvaZoStateLambdas {

    val firstNoOpAction: () -> Unit = {}
    val secondNoOpAction: () -> Unit = {}
    val thirdNoOpAction: () -> Unit = {}
    val fourthNoOpAction: () -> Unit = {}
    /**
     * Each call returns a new MutableIntState holding 0, so callers never share one counter.
     */
    val zeroIntStateFactory: () -> MutableIntState = { mutableIntStateOf(0) }
    val fifthNoOpAction: () -> Unit = {}
    val sixthNoOpAction: () -> Unit = {}
    val seventhNoOpAction: () -> Unit = {}
    val eighthNoOpAction: () -> Unit = {}

}
