/*
 * Callback contract through which addons report back to their manager: requesting actions,
 * signalling boundary events or boundary errors, releasing the SSAI session, raising warnings and
 * supplying advertising views. Because it extends AdListener, ad break notifications reach the
 * same delegate.
 */
package com.sky.core.player.addon.common

import com.sky.core.player.addon.common.ads.AdBreakDataHolder
import com.sky.core.player.addon.common.ads.AdListener
import com.sky.core.player.addon.common.data.AdvertisingViews
import com.sky.core.player.addon.common.data.CommonEventData

interface AddonManagerDelegate : AdListener {
    fun performAction(addonManagerAction: AddonManagerAction)

    fun onBoundaryEventDetected(eventData: CommonEventData, containsMandatoryPinEvents: Boolean)
    fun onEventBoundaryError()

    fun onSSAISessionReleased()

    fun notifyWarning(code: String, message: String)

    fun provideAdvertisingViews(): AdvertisingViews

    /**
     * Forwards the holder's break list to the list-taking overload only when it is non-empty; an
     * empty list is dropped silently.
     */
    fun onAdBreakDataReceived(adBreakDataHolder: AdBreakDataHolder) {
        adBreakDataHolder.adBreaks.let {
            if (it.isNotEmpty()) {
                onAdBreakDataReceived(adBreakDataHolder.adBreaks)
            } else null
        }
    }
}
