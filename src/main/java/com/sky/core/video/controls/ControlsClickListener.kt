/*
 * Routes clicks from the controls view's buttons to a handler chosen by the action code fixed at
 * construction. This lets one listener class serve every button, and the code given at binding
 * decides the behaviour.
 */
package com.sky.core.video.controls

import android.view.View

// action selects which control of the view was clicked
internal class ControlsClickListener(
    private val view: SimpleVideoControlsView,
    private val action: Int
) : View.OnClickListener {
    /**
     * Two views are in play: this.view is the controls view, and the parameter is the view that
     * was clicked.
     */
    override fun onClick(view: View) {
        // Codes 0 to 5 go to static handlers with both views. Code 6 maximises, and any other
        // code, such as 7 or -1, minimises through the playback handler.
        when (this.action) {
            0 -> SimpleVideoControlsView.ControlsClickListener.onRootClick(this.view, view)
            1 -> SimpleVideoControlsView.ControlsClickListener.onPlayClick(this.view, view)
            2 -> SimpleVideoControlsView.ControlsClickListener.onPauseClick(this.view, view)
            3 -> SimpleVideoControlsView.ControlsClickListener.onCloseClick(this.view, view)
            4 -> SimpleVideoControlsView.ControlsClickListener.onErrorCloseClick(this.view, view)
            5 -> SimpleVideoControlsView.ControlsClickListener.onRetryClick(this.view, view)
            6 -> this.view.playbackHandler.maximise()
            else -> this.view.playbackHandler.minimise()
        }
    }
}
