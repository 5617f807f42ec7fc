/*
 * Wraps the captured digits in PinScreenAction.Number and passes it to onAction, so each button
 * can hold its own zero-argument handler.
 */
package app.ui.compose

import com.adobe.marketing.mobile.assurance.internal.ui.pin.PinScreenAction
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class NumberActionLambda(
    private val digits: String,
    private val onAction: Function1<PinScreenAction, Unit>,
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        onAction(PinScreenAction.Number(digits))
    }
}
