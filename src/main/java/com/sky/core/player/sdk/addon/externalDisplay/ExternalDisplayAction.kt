/*
 * Maps external display connect and disconnect events to optional addon manager actions, and each
 * subclass picks the request.
 */
package com.sky.core.player.sdk.addon.externalDisplay

import com.sky.core.player.addon.common.AddonManagerAction
import com.sky.core.player.addon.common.playout.CommonStopReason

public sealed class ExternalDisplayAction {
    /**
     * The default of null means nothing is requested, so KillSession reacts to connection only.
     */
    public open fun onExternalDisplayConnected(): AddonManagerAction? = null

    public open fun onExternalDisplayDisconnected(): AddonManagerAction? = null

    public class KillSession : ExternalDisplayAction() {
        override fun onExternalDisplayConnected(): AddonManagerAction.Stop = AddonManagerAction.Stop(CommonStopReason.ExternalDisplayDetected)
    }

    public class LowerBitrate(private val maximumBitrateUponDetectionBps: Long) : ExternalDisplayAction() {
        override fun onExternalDisplayConnected(): AddonManagerAction.SetMaximumBitrate = AddonManagerAction.SetMaximumBitrate(maximumBitrateUponDetectionBps)
        /**
         * LowerBitrate caps bitrate on connect, for example at 500000 bps, and clears the cap with
         * null on disconnect.
         */
        override fun onExternalDisplayDisconnected(): AddonManagerAction.SetMaximumBitrate = AddonManagerAction.SetMaximumBitrate(null)
    }
}
