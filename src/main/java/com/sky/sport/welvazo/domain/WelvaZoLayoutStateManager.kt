/*
 * Defines the contract for layout state. Each setter records one input (clip or stream full
 * screen, landscape, or large screen), and a layout is derived from those inputs. Read-only flows
 * expose the inputs, the derived layout and furniture visibility.
 */
package com.sky.sport.welvazo.domain

import kotlinx.coroutines.flow.StateFlow

interface WelvaZoLayoutStateManager {

    val showFurniture: StateFlow<Boolean>
    val eitherClipOrStreamIsInFullScreen: StateFlow<Boolean>
    val layoutState: StateFlow<WelvaZoLayout>
    val isLandscape: StateFlow<Boolean>
    val isLargeScreen: StateFlow<Boolean>
    val isClipInFullScreen: StateFlow<Boolean>
    val isStreamInFullScreen: StateFlow<Boolean>
    /**
     * Sets layoutState directly; the next setter call or updateCorrectWelvaZoLayout recomputes
     * it and replaces the override.
     */
    fun overrideLayout(layout: WelvaZoLayout)
    /**
     * Recomputes layoutState from the current full screen, landscape and large screen values.
     */
    fun updateCorrectWelvaZoLayout()
    fun setFullScreenClip(value: Boolean)
    fun setFullScreenStream(value: Boolean)
    fun setLandscape(value: Boolean)
    fun setLargeScreen(value: Boolean)
}
