/*
 * Sets up a collapsible video title in the player's control bar, based on whether the headline is
 * enabled. setupHeadline finds the views and then runs four steps in order. It shows or hides the
 * title and gradient, and wires the toggle that expands or collapses the scroll view through a
 * ConstraintSet. It also hides the toggle while the collapsed text fits, and collapses the
 * headline again when the scroll view is resized. A view that isn't found comes back null, and
 * each step that needs it is skipped. The expanded or collapsed state lives in the toggle's
 * checked state.
 */
package com.welravel.digitalcontent.brightcoveplayer.controls.headline

import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import android.widget.ToggleButton

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.brightcove.player.view.BaseVideoView
import com.welravel.digitalcontent.brightcoveplayer.R
import com.welravel.digitalcontent.brightcoveplayer.controls.ScrollingStateHandler
import com.welravel.digitalcontent.brightcoveplayer.datamodels.VideoParams
import com.welravel.digitalcontent.brightcoveplayer.extensions.isEllipsized

class HeadlineManager {

    fun setupHeadline(baseVideoView: BaseVideoView, videoParams: VideoParams) {
        val toggleButton =
            baseVideoView.findViewById<ToggleButton>(R.id.sky_brightcove_headline_toggle)
        val scrollView =
            baseVideoView.findViewById<ScrollView>(R.id.sky_brightcove_headline_scrollview)
        val gradient =
            baseVideoView.findViewById<View>(R.id.sky_brightcove_headline_gradient)
        val constraintLayout =
            baseVideoView.findViewById<ConstraintLayout>(R.id.controlBar_buttons)
        val headline =
            baseVideoView.findViewById<TextView>(R.id.sky_brightcove_headline)

        hideHeadlineIfDisabled(
            headline,
            gradient,
            videoParams.customControlsParams.isHeadlineEnabled,
            videoParams.customControlsParams.videoTitle ?: ""
        )
        setupHeadlineCollapsingExpanding(
            constraintLayout,
            scrollView,
            toggleButton,
            headline,
            videoParams.customControlsParams.isHeadlineEnabled
        )
        hideToggleWhenTextAlreadyFits(headline, toggleButton, videoParams.customControlsParams.isHeadlineEnabled)
        collapseHeadlineWhenSizeChanges(scrollView, toggleButton, videoParams.customControlsParams.isHeadlineEnabled)
    }

    private fun collapseHeadlineWhenSizeChanges(
        scrollView: ScrollView?,
        toggleButton: ToggleButton?,
        headlineEnabled: Boolean
    ) {
        // Only an enabled headline gets the resize listener.
        if (headlineEnabled && scrollView != null) {
            scrollView.addOnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                onHeadlineLayoutChanged(
                    toggleButton,
                    view,
                    left,
                    top,
                    right,
                    bottom,
                    oldLeft,
                    oldTop,
                    oldRight,
                    oldBottom
                )
            }
        }
    }

    private fun hideHeadlineIfDisabled(
        headline: TextView?,
        gradient: View?,
        headlineEnabled: Boolean,
        videoTitle: String
    ) {
        // If either view is missing, neither visibility nor text is changed.
        if (headline != null && gradient != null) {
            if (headlineEnabled) {
                headline.visibility = View.VISIBLE
                gradient.visibility = View.VISIBLE
                headline.text = videoTitle
            } else {
                headline.visibility = View.GONE
                gradient.visibility = View.GONE
            }
        }
    }

    private fun hideToggleWhenTextAlreadyFits(headline: TextView?, toggle: ToggleButton?, headlineEnabled: Boolean) {
        if (headlineEnabled && headline != null) {
            // A global layout listener runs after every layout pass, so the toggle's visibility
            // keeps up with later title or width changes.
            headline.viewTreeObserver?.addOnGlobalLayoutListener {
                // The check runs only while collapsed; when expanded, the title has no line limit,
                // and hiding the toggle then would leave no way to collapse it.
                if (toggle != null && !toggle.isChecked) {
                    if (!headline.isEllipsized()) {
                        toggle.visibility = View.GONE
                    } else {
                        toggle.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    private fun setupHeadlineCollapsingExpanding(
        constraintLayout: ConstraintLayout?,
        scrollView: ScrollView?,
        toggleButton: ToggleButton?,
        headline: TextView?,
        headlineEnabled: Boolean
    ) {
        if (headlineEnabled && scrollView != null && toggleButton != null) {
            toggleButton.visibility = View.VISIBLE
            scrollView.visibility = View.VISIBLE

            val headlineScrollingStateHandler = ScrollingStateHandler()
            // Scrolling starts off to match the collapsed state; the check change listener below
            // turns it on and off.
            headlineScrollingStateHandler.isScrollingEnabled = false
            headline?.setOnTouchListener(headlineScrollingStateHandler)

            // Read once, up front; it is null when the headline is missing, and 0 is used in its
            // place.
            val headlineBottomPadding =
                headline?.resources?.getDimensionPixelSize(R.dimen.brightcove_headline_padding_bottom)

            toggleButton.setOnCheckedChangeListener { _, isChecked ->
                val constraintSet = ConstraintSet()
                // clone copies the layout's current constraints, so applying the set below changes
                // only the scroll view's height.
                constraintSet.clone(constraintLayout)

                if (isChecked) {
                    headlineScrollingStateHandler.isScrollingEnabled = true
                    headline?.maxLines = Integer.MAX_VALUE
                    headline?.setPadding(0, 0, 0, headlineBottomPadding ?: 0)
                    // When expanded, the scroll view's height fills what its constraints allow,
                    // and the title can scroll inside it.
                    constraintSet.constrainHeight(
                        scrollView.id,
                        ConstraintSet.MATCH_CONSTRAINT
                    )
                } else {
                    headlineScrollingStateHandler.isScrollingEnabled = false
                    // When collapsed, the title is limited to three lines and the scroll view
                    // wraps it.
                    headline?.maxLines = 3
                    headline?.setPadding(0, 0, 0, 0)
                    constraintSet.constrainHeight(
                        scrollView.id,
                        ConstraintSet.WRAP_CONTENT
                    )
                }

                constraintSet.applyTo(constraintLayout)
            }
        } else {
            // When the headline is disabled or a view is missing, neither the toggle nor the
            // scroll view stays on screen.
            toggleButton?.visibility = View.GONE
            scrollView?.visibility = View.GONE
        }
    }

    companion object {
        // Collapses the headline once the scroll view's width and height both differ from the previous layout.
        private fun onHeadlineLayoutChanged(
            headlineToggleButton: ToggleButton?,
            view: View?,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            // With a null view, both flags are true. For example, an old layout from left 0 to
            // right 300 gives an old width of 300, so a view now 400 wide counts as changed.
            val isViewWidthChanged = view == null || view.width != oldRight - oldLeft
            val isViewHeightChanged = view == null || view.height != oldBottom - oldTop
            if (isViewWidthChanged && isViewHeightChanged) {
                // Unchecking fires the check change listener above, which collapses the headline;
                // if the toggle is already unchecked, nothing fires.
                headlineToggleButton?.isChecked = false
            }
        }
    }
}
