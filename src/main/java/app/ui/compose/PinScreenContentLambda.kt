/*
 * Replays either the dial-pad view or the quick-connect view with the captured state and action
 * handler, choosing by kind. This lets one class restart both composables. The composer comes from
 * the first argument, and the second argument is not read.
 */
package app.ui.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.RecomposeScopeImplKt
import androidx.compose.runtime.State
import com.adobe.marketing.mobile.assurance.internal.ui.pin.dialpad.DialPadViewKt
import com.adobe.marketing.mobile.assurance.internal.ui.quickconnect.QuickConnectViewKt
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class PinScreenContentLambda(
    private val state: State<*>,
    private val onAction: Function1<*, *>,
    private val changedBits: Int,
    private val kind: Int,
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as Composer
        // Kind 0 selects the dial pad; every other value, including a negative one, selects the
        // quick-connect view.
        when (kind) {
            0 -> {
                // Both branches set the lowest bit of changedBits before updateChangedFlags, so
                // for the same input they pass identical flags.
                val updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits or 1)
                DialPadViewKt.DialPadView(state, onAction, composer, updatedFlags)
            }
            else -> {
                val updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changedBits or 1)
                QuickConnectViewKt.QuickConnectView(state, onAction, composer, updatedFlags)
            }
        }
    }
}
