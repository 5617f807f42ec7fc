/*
 * Invoked as a function, it clears the logs in the shared Assurance app state; the companion holds
 * one reusable instance.
 */
package app.assurance.ui2

import com.adobe.marketing.mobile.assurance.internal.AssuranceComponentRegistry

class LogsClearer : () -> Unit {
    override fun invoke() {
        AssuranceComponentRegistry.appState.clearLogs()
    }

    companion object {
        val instance = LogsClearer()
    }
}
