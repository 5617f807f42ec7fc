/*
 * Turns parameterless addon notifications into reusable callables. Each instance keeps a kind
 * number that picks one Addon method, and the companion holds one shared instance for each kind
 * used, ready to pass to code that applies a function to addons.
 */
package com.sky.core.player.sdk.addon

import com.sky.core.player.addon.common.Addon

class AddonCallbackLambda(private val kind: Int) : (Addon) -> Unit {
    override fun invoke(addon: Addon) {
        // Kinds 5 and 12 both end the user input wait, while kind 6 and every kind not listed
        // start it.
        when (kind) {
            0 -> addon.nativePlayerIsBuffering()
            1 -> addon.nativePlayerWillPause()
            2 -> addon.nativePlayerWillPlay()
            3 -> addon.nativePlayerWillSetAudioTrack()
            4 -> addon.nativePlayerWillStop()
            5 -> addon.userInputWaitEnded()
            6 -> addon.userInputWaitStarted()
            7 -> addon.onSSAISessionReleased()
            8 -> addon.onSessionEndAfterContentFinished()
            9 -> addon.onSessionErrored()
            10 -> addon.onSessionKilled()
            11 -> addon.skipCurrentAdBreak()
            12 -> addon.userInputWaitEnded()
            else -> addon.userInputWaitStarted()
        }
    }

    /**
     * These are built once when the companion is initialised, so callers reuse the same instances;
     * the number given to each constructor is the kind that instance dispatches.
     */
    companion object {
        val nativePlayerBuffering    : (Addon) -> Unit = AddonCallbackLambda(0)
        val nativePlayerPausing      : (Addon) -> Unit = AddonCallbackLambda(1)
        val nativePlayerPlaying      : (Addon) -> Unit = AddonCallbackLambda(2)
        val nativePlayerAudioTrack   : (Addon) -> Unit = AddonCallbackLambda(3)
        val nativePlayerStopping     : (Addon) -> Unit = AddonCallbackLambda(4)
        val userInputEnded           : (Addon) -> Unit = AddonCallbackLambda(5)
        val userInputStarted         : (Addon) -> Unit = AddonCallbackLambda(6)
        val ssaiSessionReleased      : (Addon) -> Unit = AddonCallbackLambda(7)
        val sessionEndAfterContent   : (Addon) -> Unit = AddonCallbackLambda(8)
        val sessionErrored           : (Addon) -> Unit = AddonCallbackLambda(9)
        val sessionKilled            : (Addon) -> Unit = AddonCallbackLambda(10)
        val adBreakSkipped           : (Addon) -> Unit = AddonCallbackLambda(11)
        val userInputEndedAlt        : (Addon) -> Unit = AddonCallbackLambda(12)
        /**
         * Kind 13 has no branch of its own, so it takes the else path to userInputWaitStarted.
         */
        val userInputStartedAlt      : (Addon) -> Unit = AddonCallbackLambda(13)
    }
}
