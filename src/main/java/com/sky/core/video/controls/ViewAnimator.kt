/*
 * Fades views in or out over a fixed duration. Each fade sets the start alpha, makes the view
 * visible, animates alpha to the end value, then sets the final visibility once the animation
 * ends.
 */
package com.sky.core.video.controls

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class ViewAnimator(private val animationDurationMillis: Long) {

    private fun animateView(
        view: View,
        startAlpha: Float,
        endAlpha: Float,
        onAnimationEnd: () -> Unit
    ) {
        view.apply {
            // Alpha is reset before each fade, so animateIn on a fully shown view still fades from
            // 0 to 1.
            alpha = startAlpha
            // The view becomes VISIBLE before animating, so fading out a GONE view is still seen.
            visibility = View.VISIBLE
            animate()
                .setDuration(animationDurationMillis)
                .alpha(endAlpha)
                .setListener(
                    object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            onAnimationEnd()
                        }
                    }
                )
        }
    }

    fun animateIn(view: View) = animateView(view, 0f, 1f) {
        view.visibility = View.VISIBLE
    }

    /**
     * The view ends GONE, so a faded-out view no longer takes layout space.
     */
    fun animateOut(view: View) = animateView(view, 1f, 0f) {
        view.visibility = View.GONE
    }
}
