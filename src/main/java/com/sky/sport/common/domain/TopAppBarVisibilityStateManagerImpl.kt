/*
 * Tracks whether the top app bar is hidden as a state flow that starts at false, meaning shown;
 * hide sets it to true and show sets it back to false.
 */
package com.sky.sport.common.domain

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class TopAppBarVisibilityStateManagerImpl() :
    TopAppBarVisibilityStateManager {

    private val _topBarHiddenStateFlow = MutableStateFlow(false)
    override val topBarHiddenStateFlow: MutableStateFlow<Boolean> = _topBarHiddenStateFlow

    override fun hide() {
        // A StateFlow skips equal values, so calling hide while the bar is already hidden emits
        // nothing new.
        _topBarHiddenStateFlow.update { true }
    }

    override fun show() {
        _topBarHiddenStateFlow.update { false }
    }
}
