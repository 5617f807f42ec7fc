/*
 * A zero-argument action that finishes the held activity and does nothing when it is null.
 */
package app.assurance.ui

import android.app.Activity

class FinishActivityAction(private val activity: Activity?) : () -> Unit {
    override fun invoke() {
        activity?.finish()
    }
}
