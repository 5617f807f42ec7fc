// Stand-in for the Airship in-app automation module (com.urbanairship.automation): a pause flag and listeners.
package com.urbanairship.automation

class InAppAutomation private constructor() {
    var isPaused: Boolean = false
    val inAppMessageManager = InAppMessageManager()

    class InAppMessageManager {
        private val listeners = mutableListOf<Any>()
        fun addListener(listener: Any) { listeners += listener }
    }

    companion object {
        private val instance = InAppAutomation()
        @JvmStatic
        fun shared(): InAppAutomation = instance
    }
}
