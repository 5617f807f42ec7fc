/*
 * Turns external display callbacks into actions for the addon manager delegate, using the strategy
 * from the configuration. The session lifecycle drives the wrapper: sessionWillStart registers
 * this addon as its callback, sessionDidStart asks for a check, and ending, erroring or killing
 * the session shuts the wrapper down. The delegate is held weakly, so actions are dropped if it
 * was never injected or has been collected.
 */
package com.sky.core.player.sdk.addon.externalDisplay

import com.sky.core.player.addon.common.Addon
import com.sky.core.player.addon.common.AddonManagerDelegate
import com.sky.core.player.addon.common.metadata.AssetMetadata
import com.sky.core.player.addon.common.playout.CommonPlayoutResponseData
import com.sky.core.player.addon.common.session.CommonSessionItem
import com.sky.core.player.addon.common.session.CommonSessionOptions
import com.sky.core.player.addon.common.session.PrefetchStage
import com.sky.core.player.addon.common.session.UserMetadata
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import org.kodein.di.DIAware
import org.kodein.di.direct
import org.kodein.di.instance
import org.kodein.di.instanceOrNull

public class ExternalDisplayAddon(
    private val externalDisplayConfiguration: ExternalDisplayConfiguration,
    injector: DIAware,
) : Addon, ExternalDisplayCallback {

    /**
     * This is resolved once at construction with instanceOrNull, so a missing binding leaves it
     * null instead of throwing.
     */
    private var addonNotificationDelegate: WeakReference<out AddonManagerDelegate>? = injector.di.direct.instanceOrNull<WeakReference<out AddonManagerDelegate>>()

    /**
     * It is resolved lazily on first use, so a missing binding fails only when a lifecycle method
     * first touches it.
     */
    private val externalDisplayWrapper: ExternalDisplayWrapper by injector.di.instance()
    private val scope: CoroutineScope by injector.di.instance(tag = "ASYNC_COROUTINE_SCOPE")

    /**
     * Initialisation succeeds only when a delegate reference was injected, and the reference's
     * target is not checked.
     */
    override fun initialiseAddon(
        sessionItem: CommonSessionItem,
        sessionOptions: CommonSessionOptions?,
        userMetadata: UserMetadata?,
        prefetchStage: PrefetchStage,
    ): Boolean = addonNotificationDelegate != null

    override fun name(): String = "externalDisplayAddon"

    override fun onExternalDisplayConnected() {
        // A null action from the strategy sends nothing.
        externalDisplayConfiguration.action.onExternalDisplayConnected()?.let { action ->
            addonNotificationDelegate?.get()?.performAction(action)
        }
    }

    override fun onExternalDisplayDisconnected() {
        externalDisplayConfiguration.action.onExternalDisplayDisconnected()?.let { action ->
            addonNotificationDelegate?.get()?.performAction(action)
        }
    }

    override fun onSessionEndAfterContentFinished() {
        externalDisplayWrapper.shutdown()
    }

    override fun onSessionErrored() {
        externalDisplayWrapper.shutdown()
    }

    override fun onSessionKilled() {
        externalDisplayWrapper.shutdown()
    }

    override fun sessionDidStart(playoutResponseData: CommonPlayoutResponseData, assetMetadata: AssetMetadata?) {
        externalDisplayWrapper.checkForExternalDisplay()
    }

    override fun sessionWillStart(assetMetadata: AssetMetadata?) {
        // This addon is passed as the callback, so the wrapper's events reach the two callback
        // methods here.
        externalDisplayWrapper.start(this)
    }
}
