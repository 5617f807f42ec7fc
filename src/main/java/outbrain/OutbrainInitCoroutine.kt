/*
 * Suspending call that initialises the bridge's user identifier with the bridge's own context each
 * time it is invoked.
 */
package outbrain

import com.sky.sport.web.bridge.OutbrainBridge

class OutbrainInitCoroutine(
    private val outbrainBridge: OutbrainBridge
) {
    suspend operator fun invoke() {
        outbrainBridge.userIdentifier.initialise(outbrainBridge.context)
    }
}
