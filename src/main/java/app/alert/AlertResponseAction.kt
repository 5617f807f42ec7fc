/*
 * Maps a button index to the alert's event listener and then dismisses the presentable, run as a
 * no-argument function.
 */
package app.alert

import com.adobe.marketing.mobile.services.ui.alert.AlertPresentable

/**
 * Action taken by alert.
 */
class AlertResponseAction(
    private val presentable: AlertPresentable,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        // Index 0 reports a positive response and 1 a negative one; any other value, such as 2 or
        // -1, skips the listener and only dismisses.
        when (index) {
            0 -> {
                presentable.alert.eventListener.onPositiveResponse(presentable)
                presentable.dismiss()
            }
            1 -> {
                presentable.alert.eventListener.onNegativeResponse(presentable)
                presentable.dismiss()
            }
            else -> {
                presentable.dismiss()
            }
        }
    }
}
