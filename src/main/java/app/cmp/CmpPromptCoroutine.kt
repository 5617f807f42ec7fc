/*
 * Asks the consent manager to show its prompt only while it reports a connection, and passes the
 * padding as a factory rather than a built value.
 */
package app.cmp

import com.sky.sport.interfaces.cmp.CmpManager

class CmpPromptCoroutine(
    private val cmpManager: CmpManager,
    private val showPrompt: Boolean,
    private val paddingTop: Int,
    private val paddingEnd: Int,
    private val paddingBottom: Int,
    private val paddingStart: Int
) {
    suspend operator fun invoke() {
        // When the manager is not connected, invoke returns without doing anything.
        if (cmpManager.isConnected()) {
            val factory = ConsentPaddingFactory(paddingTop, paddingEnd, paddingBottom, paddingStart)
            cmpManager.cmpPrompt(showPrompt, factory)
        }
    }
}
