/*
 * Provides a detach callback that, when the presentable is DETACHED, runs any pending
 * animation-complete callback and clears it so it fires once.
 */
package app.inappmessage

import com.adobe.marketing.mobile.services.ui.Presentable
import com.adobe.marketing.mobile.services.ui.message.InAppMessagePresentable

class InAppMessageDetachedLambda(private val presentable: InAppMessagePresentable) {
    val onDetached: () -> Unit = {
        if (presentable.state == Presentable.State.DETACHED) {
            presentable.animationCompleteCallback?.invoke()
            presentable.animationCompleteCallback = null
        }
    }
}
