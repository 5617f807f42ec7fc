/*
 * Turns a view's position in its window into a stream of values. emitPipHints builds scroll,
 * layout and attach-state listeners tied to the producer scope, sends the current position at once
 * if the view is already attached, and then suspends until the flow is closed.
 */
package androidx.activity

import android.view.View
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class PipHintFlowProducer(view: View) {
    val view = view

    @Suppress("UNCHECKED_CAST")
    suspend fun ProducerScope<Any?>.emitPipHints() {
        val layoutListener = ViewLayoutListener(this, 0)
        val scrollListener = ViewScrollListener(this, view)
        val attachListener = `PipHintTrackerKt$trackPipAnimationHintView$flow$1$attachStateChangeListener$1`(
            this,
            view,
            scrollListener,
            layoutListener
        )
        // The scroll and layout listeners are registered here only for a view that is already
        // attached; the attach listener is added in every case and is given both of them.
        if (view.isAttachedToWindow) {
            val windowPosition = PipHintTrackerKt.`trackPipAnimationHintView$positionInWindow`(view)
            // trySend does not suspend, so the first position is offered without waiting for a
            // collector.
            trySend(windowPosition)
            view.viewTreeObserver.addOnScrollChangedListener(scrollListener)
            view.addOnLayoutChangeListener(layoutListener)
        }
        view.addOnAttachStateChangeListener(attachListener)
        // Removes all three listeners once the flow is closed
        val cleanup = CompositionActionRunner(0, view, scrollListener, layoutListener, attachListener)
        awaitClose(cleanup as () -> Unit)
    }
}
