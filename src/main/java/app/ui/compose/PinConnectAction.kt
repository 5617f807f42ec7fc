/*
 * Each call sends onAction a new PinScreenAction.Connect carrying the pin fixed at construction.
 */
package app.ui.compose

import com.adobe.marketing.mobile.assurance.internal.ui.pin.PinScreenAction

class PinConnectAction(
    val pin: String,
    val onAction: Function1<PinScreenAction, Unit>,
) : Function0<Unit> {
    public override fun invoke() {
        onAction.invoke(PinScreenAction.Connect(pin))
    }
}
