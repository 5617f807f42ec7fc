/*
 * Invoked as a function, it finishes the given activity; when kind is not 0, it first tells the
 * registered session UI handler, if any, about a disconnect.
 */
package app.assurance.ui2

import android.app.Activity
import com.adobe.marketing.mobile.assurance.internal.AssuranceComponentRegistry

class ActivityCloser(
    val activity: Activity,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> activity.finish()
            else -> {
                AssuranceComponentRegistry.getSessionUIOperationHandler()?.onDisconnect()
                activity.finish()
            }
        }
    }
}
