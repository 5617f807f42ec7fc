/*
 * Binds the maximise and minimise buttons for one state, attaching their click listeners and
 * showing just one of the two buttons.
 */
package com.sky.core.video.controls

import android.view.View

internal class MaximiseMinimiseBinder(
    private val view: SimpleVideoControlsView
) {

    /**
     * Listeners are reattached on each call, and codes 6 and 7 make ControlsClickListener maximise
     * or minimise.
     */
    operator suspend fun invoke(maximise: Boolean) {
        view.maximise.setOnClickListener(
            ControlsClickListener(
                view,
                6
            )
        )
        view.minimise.setOnClickListener(
            ControlsClickListener(
                view,
                7
            )
        )
        // true shows only minimise, false shows only maximise, and GONE also frees the hidden
        // button's layout space.
        if (maximise) {
            view.minimise.visibility = View.VISIBLE
            view.maximise.visibility = View.GONE
        } else {
            view.minimise.visibility = View.GONE
            view.maximise.visibility = View.VISIBLE
        }
    }
}
