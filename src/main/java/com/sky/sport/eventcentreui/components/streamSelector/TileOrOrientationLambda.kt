package com.sky.sport.eventcentreui.components.streamSelector

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sky.sport.welvazo.domain.WelvaZoLayoutStateManager
import com.sky.sport.eventcentreui.utils.WelvaZoOrientationListener
import kotlinx.coroutines.flow.MutableStateFlow

internal class TileOrOrientationLambda(
    private val kind: Int,
    private val isSelected: Boolean,
    private val isFocused: Boolean,
    private val payload: Any,
    private val target: Any,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // kind 0 needs payload to be a String and target a Modifier. Any other kind needs a
        // MutableStateFlow<Boolean> and an WelvaZoLayoutStateManager. A mismatch throws
        // ClassCastException here. The flow's type argument is not checked at runtime.
        when (this.kind) {
            0 -> StreamSelectorTile(this.payload as String, this.isSelected, this.isFocused, this.target as Modifier)
            else -> WelvaZoOrientationListener(this.isSelected, this.isFocused, this.payload as MutableStateFlow<Boolean>, this.target as WelvaZoLayoutStateManager)
        }
    }
}
