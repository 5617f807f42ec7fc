/*
 * A no-argument callback that tells the controller's session listener a PIN is needed. It passes
 * the session item, the reason and attempt count from the waiting response, and a completable
 * wired to the controller's PIN success, failure and cancel handlers. Nothing happens if no
 * listener is set.
 */
package com.sky.core.player.sdk.sessionController

import com.sky.core.player.sdk.data.PinRequiredInfo
import com.sky.core.player.sdk.data.PinResponseCompletable
import com.sky.core.player.sdk.prefetch.PrecursorSessionResponse

class PinRequiredNotifier(
    private val controller: SessionControllerImpl,
    private val waitingForPin: PrecursorSessionResponse.WaitingForPin,
) : () -> Unit {
    override fun invoke() {
        controller.sessionListener?.onPinRequired(
            controller.sessionItem,
            PinRequiredInfo(
                waitingForPin.error.reason,
                waitingForPin.pinAttempts,
            ),
            PinResponseCompletable(
                controller::onPinSuccess,
                controller::onPinFailure,
                controller::onPinCancel,
            ),
        )
    }
}
