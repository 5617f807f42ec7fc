package com.welravel.digitalcontent.brightcoveplayer.controls

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import com.brightcove.player.mediacontroller.BrightcoveSeekBar

/**
 * Custom class that intercepts the seek bar's onTouchEvent in order to prevent the thumb
 * from jumping to the finger's location if the touch doesn't land on the thumb itself.
 */
class NoSkipSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BrightcoveSeekBar(context, attrs, defStyle) {

    /**
     * Set only by a down press inside the hit area; moves without it are swallowed.
     */
    private var isDragging = false

    private fun isWithinThumb(event: MotionEvent): Boolean {
        val thumbBounds = thumb.bounds
        return Rect().apply {
            // Hit area is the thumb widened by one thumb width on each side and one height below,
            // with top left at 0. For a 40 px thumb at left 100, x from 60 to 180 is accepted.
            left = thumbBounds.left.minus(thumbBounds.width())
            right = thumbBounds.right.plus(thumbBounds.width())
            bottom = thumbBounds.bottom.plus(thumbBounds.height())
        }.contains(event.x.toInt(), event.y.toInt())
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean =
        if (!isEnabled || thumb == null) {
            super.onTouchEvent(event)
        } else {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Require down press inside the thumb.
                    if (isWithinThumb(event)) {
                        isDragging = true
                        return super.onTouchEvent(event)
                    }
                }

                MotionEvent.ACTION_UP -> {
                    // Finish dragging regardless, but require an up press inside the thumb.
                    isDragging = false
                    if (isWithinThumb(event)) {
                        return super.onTouchEvent(event)
                    }
                }

                MotionEvent.ACTION_CANCEL -> {
                    // Always finish dragging.
                    isDragging = false
                    return super.onTouchEvent(event)
                }

                MotionEvent.ACTION_MOVE -> {
                    // Allow move if finger is dragging.
                    if (isDragging) {
                        return super.onTouchEvent(event)
                    }
                }

                else -> return super.onTouchEvent(event)
            }
            // Events not passed to super are still reported consumed, so the thumb stays put and
            // parents never receive them.
            true
        }
}
