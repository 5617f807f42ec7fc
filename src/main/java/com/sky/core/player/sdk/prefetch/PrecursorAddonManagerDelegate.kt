/*
 * Acts as an AddonManagerDelegate before the real delegate exists. It passes every callback to the
 * forwarding delegate once one is set. With no delegate, warnings, actions and ad break lists are
 * queued as AddonManagerDelegateEvent values in a queue taken from the injector, and all other
 * callbacks are dropped. The caller sets the delegate with setDelegate and then calls replayEvents
 * to deliver the queued calls in poll order.
 */
package com.sky.core.player.sdk.prefetch

import com.sky.core.player.addon.common.AddonManagerAction
import com.sky.core.player.addon.common.AddonManagerDelegate
import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.addon.common.data.AdvertisingViews
import com.sky.core.player.addon.common.data.CommonEventData
import com.sky.core.player.addon.common.error.AdInsertionException
import com.sky.core.player.addon.common.error.CommonPlayerError

import java.util.Queue

import org.kodein.di.DIAware
import org.kodein.di.instance

internal class PrecursorAddonManagerDelegate(private val coreInjector: DIAware) : AddonManagerDelegate {

    private val tag = "PrecursorAddonManagerDelegate"
    /**
     * The queue is resolved lazily from the Kodein injector the first time it is used.
     */
    private val prefetchAddonDelegateBuffer by coreInjector.instance<Queue<AddonManagerDelegateEvent>>()
    private var forwardingDelegate: AddonManagerDelegate? = null

    private val adBreaks = arrayListOf<AdBreakData>()

    /**
     * Returns the same list object, not a copy, so readers see later replacements of its contents.
     */
    val prefetchAdBreaks: List<AdBreakData> get() = adBreaks

    override fun notifyWarning(code: String, message: String) {
        // With no forwarding delegate, the warning is queued for replayEvents instead of being
        // delivered.
        forwardingDelegate?.notifyWarning(code, message)
            ?: prefetchAddonDelegateBuffer.offer(AddonManagerDelegateEvent.Warning(code, message))
    }

    override fun onAdBreakDataReceived(adBreaks: List<AdBreakData>) {
        // The stored list is replaced only while no delegate is set. With a delegate,
        // prefetchAdBreaks keeps the last list received before it.
        forwardingDelegate?.onAdBreakDataReceived(adBreaks)
            ?: run {
                this.adBreaks.run {
                    clear()
                    addAll(adBreaks)
                }
                prefetchAddonDelegateBuffer.offer(AddonManagerDelegateEvent.AdBreaks(adBreaks))
            }
    }

    /**
     * This and the other unbuffered callbacks do nothing while no delegate is set, so replayEvents
     * cannot deliver them later.
     */
    override fun onAdBreakEnded(adBreak: AdBreakData) {
        forwardingDelegate?.onAdBreakEnded(adBreak)
    }

    override fun onAdBreakStarted(adBreak: AdBreakData) {
        forwardingDelegate?.onAdBreakStarted(adBreak)
    }

    override fun onAdEnded(adData: AdData, adBreak: AdBreakData) {
        forwardingDelegate?.onAdEnded(adData, adBreak)
    }

    override fun onAdError(error: CommonPlayerError, adData: AdData?, adBreak: AdBreakData) {
        forwardingDelegate?.onAdError(error, adData, adBreak)
    }

    override fun onAdInsertionException(exception: AdInsertionException) {
        forwardingDelegate?.onAdInsertionException(exception)
    }

    override fun onAdPositionUpdate(
        adPosition: Long,
        adBreakPosition: Long,
        adData: AdData,
        adBreak: AdBreakData,
    ) {
        forwardingDelegate?.onAdPositionUpdate(adPosition, adBreakPosition, adData, adBreak)
    }

    override fun onAdSkipped(adData: AdData, adBreak: AdBreakData) {
        forwardingDelegate?.onAdSkipped(adData, adBreak)
    }

    override fun onAdStarted(adData: AdData, adBreak: AdBreakData) {
        forwardingDelegate?.onAdStarted(adData, adBreak)
    }

    override fun onBoundaryEventDetected(eventData: CommonEventData, containsMandatoryPinEvents: Boolean) {
        forwardingDelegate?.onBoundaryEventDetected(eventData, containsMandatoryPinEvents)
    }

    override fun onEventBoundaryError() {
        forwardingDelegate?.onEventBoundaryError()
    }

    override fun onSSAISessionReleased() {
        forwardingDelegate?.onSSAISessionReleased()
    }

    override fun performAction(addonManagerAction: AddonManagerAction) {
        forwardingDelegate?.performAction(addonManagerAction) ?: run {
            prefetchAddonDelegateBuffer.offer(AddonManagerDelegateEvent.PerformAction(addonManagerAction))
        }
    }

    override fun provideAdvertisingViews(): AdvertisingViews {
        // Throws IllegalStateException when no delegate is set, because there is no fallback
        // value.
        return forwardingDelegate?.provideAdvertisingViews() ?: error("Advertising views aren't available in prefetch mode")
    }

    /**
     * Setting a delegate does not replay queued events, so replayEvents must be called afterwards.
     * Passing null discards the queue but keeps the stored ad breaks.
     */
    fun setDelegate(addonManagerDelegate: AddonManagerDelegate?) {
        forwardingDelegate = addonManagerDelegate

        if (addonManagerDelegate == null) {
            prefetchAddonDelegateBuffer.clear()
        }
    }

    fun replayEvents() {
        // If no delegate is set, this returns at once and leaves the queue intact for a later
        // call.
        val delegate = forwardingDelegate ?: return
        while (!prefetchAddonDelegateBuffer.isEmpty()) {
            // The non-null assertion depends on no other code emptying the queue between the
            // isEmpty check and this poll.
            when (val event = prefetchAddonDelegateBuffer.poll()!!) {
                is AddonManagerDelegateEvent.PerformAction -> delegate.performAction(event.addonManagerAction)
                is AddonManagerDelegateEvent.Warning -> delegate.notifyWarning(event.code, event.message)
                is AddonManagerDelegateEvent.AdBreaks -> delegate.onAdBreakDataReceived(event.adBreaks)
            }
        }
    }
}
