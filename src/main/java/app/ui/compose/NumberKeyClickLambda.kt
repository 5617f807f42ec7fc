/*
 * Wraps a callback so that each invoke passes a PinScreenAction.Number holding the string "0" to
 * onNumberSelected.
 */
package app.ui.compose

import com.adobe.marketing.mobile.assurance.internal.ui.pin.PinScreenAction
import kotlin.jvm.internal.Lambda

/**
 * Reports a press of the "0" key.
 */
class NumberKeyClickLambda(
    @JvmField val onNumberSelected: (PinScreenAction) -> Unit
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() = onNumberSelected(PinScreenAction.Number("0"))
}
