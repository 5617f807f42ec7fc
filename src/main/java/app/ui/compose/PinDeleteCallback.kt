/*
 * Adapts a PinScreenAction handler into a no-argument callback that always sends Delete.
 */
package app.ui.compose

import com.adobe.marketing.mobile.assurance.internal.ui.pin.PinScreenAction

class PinDeleteCallback(val callback: (PinScreenAction) -> Unit) : Function0<Unit> {
    override fun invoke() {
        callback(PinScreenAction.Delete)
    }
}
