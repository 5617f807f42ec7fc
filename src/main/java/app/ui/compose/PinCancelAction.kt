/*
 * When called, reports PinScreenAction.Cancel to onAction and then finishes the activity. A null
 * activity only skips the finish step.
 */
package app.ui.compose

import android.app.Activity
import com.adobe.marketing.mobile.assurance.internal.ui.pin.PinScreenAction

class PinCancelAction(
    val activity: Activity?,
    val onAction: Function1<PinScreenAction, Unit>,
) : Function0<Unit> {
    public override fun invoke() {
        onAction.invoke(PinScreenAction.Cancel)
        activity?.finish()
    }
}
