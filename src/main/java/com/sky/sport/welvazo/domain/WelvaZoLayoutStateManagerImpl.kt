/*
 * Keeps the layout inputs in state flows and derives layoutState from them in
 * updateCorrectWelvaZoLayout. The priority order is clip full screen, then stream full screen,
 * then landscape on a large screen, with portrait otherwise. The full screen setters keep
 * eitherClipOrStreamIsInFullScreen as the OR of both flags. They also stage the layout and
 * furniture changes ANIMATION_DELAY apart using GlobalScope coroutines.
 */
package com.sky.sport.welvazo.domain

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class WelvaZoLayoutStateManagerImpl : WelvaZoLayoutStateManager {

    private val _isClipInFullScreen = MutableStateFlow(false)
    private val _isStreamInFullScreen = MutableStateFlow(false)
    private val _isLargeScreen = MutableStateFlow(false)
    private val _isLandscape = MutableStateFlow(false)
    /**
     * Typed as MutableStateFlow, so holders of the implementation type can write to it directly
     * without going through updateCorrectWelvaZoLayout.
     */
    override val layoutState: MutableStateFlow<WelvaZoLayout> = MutableStateFlow(WelvaZoLayout.PORTRAIT)
    internal val _showFurniture = MutableStateFlow(true)
    private val _eitherClipOrStreamIsInFullScreen = MutableStateFlow(false)
    /**
     * Tracks only the delayed furniture change from setFullScreenClip, so a newer clip toggle
     * cancels a pending one. The delayed layout update in setFullScreenStream is not held here.
     */
    private var furnitureJob: Job? = null

    override val eitherClipOrStreamIsInFullScreen: StateFlow<Boolean>
        get() = _eitherClipOrStreamIsInFullScreen
    override val showFurniture: StateFlow<Boolean>
        get() = _showFurniture
    override val isClipInFullScreen: StateFlow<Boolean>
        get() = _isClipInFullScreen

    override fun overrideLayout(layout: WelvaZoLayout) {
        layoutState.update { layout }
    }

    override val isLandscape: StateFlow<Boolean>
        get() = _isLandscape

    override val isLargeScreen: StateFlow<Boolean>
        get() = _isLargeScreen

    override val isStreamInFullScreen: StateFlow<Boolean>
        get() = _isStreamInFullScreen

    /**
     * The layout changes at once, and the furniture follows ANIMATION_DELAY later. The furniture
     * only changes when the stream is not full screen at call time and when the delay ends, since
     * stream full screen has already hidden it.
     */
    override fun setFullScreenClip(value: Boolean) {
        _isClipInFullScreen.update { value }
        _eitherClipOrStreamIsInFullScreen.update { _isClipInFullScreen.value || _isStreamInFullScreen.value }
        updateCorrectWelvaZoLayout()
        if (!_isStreamInFullScreen.value) {
            // Toggle the furniture once the layout animation has run
            furnitureJob?.cancel()
            furnitureJob = GlobalScope.launch {
                delay(ANIMATION_DELAY)
                if (!_isStreamInFullScreen.value) {
                    _showFurniture.update { !value }
                }
            }
        }
    }

    override fun setFullScreenStream(value: Boolean) {
        _isStreamInFullScreen.update { value }
        _eitherClipOrStreamIsInFullScreen.update { _isClipInFullScreen.value || _isStreamInFullScreen.value }
        // Unlike setFullScreenClip, the furniture changes here before the layout does: it is
        // hidden when value is true and shown when value is false.
        _showFurniture.update { if (value) false else true }
        // Switch the layout once the furniture animation has run
        GlobalScope.launch {
            delay(ANIMATION_DELAY)
            // Runs after the delay and reads whatever flags are current at that point, so it may
            // replace a layout that another setter set in the meantime.
            updateCorrectWelvaZoLayout()
        }
    }

    override fun setLandscape(value: Boolean) {
        _isLandscape.update { value }
        updateCorrectWelvaZoLayout()
    }

    override fun setLargeScreen(value: Boolean) {
        _isLargeScreen.update { value }
        updateCorrectWelvaZoLayout()
    }

    override fun updateCorrectWelvaZoLayout() {
        // Clip is checked first, so when both full screen flags are true the layout is
        // FULL_SCREEN_CLIP.
        if (isClipInFullScreen.value) {
            overrideLayout(WelvaZoLayout.FULL_SCREEN_CLIP)
        } else if (isStreamInFullScreen.value) {
            overrideLayout(WelvaZoLayout.FULL_SCREEN_STREAM)
        } else if (isLandscape.value && isLargeScreen.value && !isClipInFullScreen.value) {
            overrideLayout(WelvaZoLayout.LARGE_SCREEN_LANDSCAPE)
        } else if (isLandscape.value && !isStreamInFullScreen.value && !isClipInFullScreen.value) {
            overrideLayout(WelvaZoLayout.PORTRAIT)
        } else {
            overrideLayout(WelvaZoLayout.PORTRAIT)
        }
    }

    companion object {
        /**
         * Milliseconds passed to delay to stagger the layout and furniture changes.
         */
        const val ANIMATION_DELAY = 100L
    }
}
