/*
 * Hides or shows the top bar and exposes the hidden state as a flow.
 */
package com.sky.sport.common.domain

import kotlinx.coroutines.flow.MutableStateFlow

interface TopAppBarVisibilityStateManager {
    fun hide()
    fun show()
    val topBarHiddenStateFlow: MutableStateFlow<Boolean>
}
