package com.sky.core.player.sdk.addon

import com.sky.core.player.addon.common.AddonManagerDelegate
import com.sky.core.player.addon.common.ads.AdBreakData
import com.sky.core.player.addon.common.ads.AdData
import com.sky.core.player.addon.common.error.AdInsertionException
import com.sky.core.player.addon.common.internal.di.AddonInjector
import com.sky.core.player.sdk.addon.networkLayer.NetworkApiException
import java.lang.ref.WeakReference
import org.kodein.di.direct
import org.kodein.di.instanceOrNull

/**
 * Tells the session's add-on manager delegate (held weakly in the add-on graph) of the ad insertion failures of one
 * advertising add-on: an ad request that failed or could not be parsed, ad breaks that came back or start without an
 * advert, an advert whose media type is not the preferred one. Once the session releases it, it tells nothing more.
 */
internal class AdInsertionErrorDispatcherImpl(
    private val preferredMediaType: String,
    injector: AddonInjector,
) : AdInsertionErrorDispatcher {

    private var delegate: WeakReference<out AddonManagerDelegate>? =
        injector.di.direct.instanceOrNull<WeakReference<out AddonManagerDelegate>>()

    override fun onAdDataReceived(adBreaks: List<AdBreakData>) {
        if (adBreaks.isNotEmpty() && adBreaks.all { it.ads.isEmpty() }) {
            dispatch(AdInsertionException(AdInsertionException.Type.NoAdvertsReturned, "No adverts returned"))
        }
    }

    override fun onAdBreakStarted(adBreak: AdBreakData) {
        if (adBreak.ads.isEmpty()) {
            dispatch(
                AdInsertionException(
                    AdInsertionException.Type.NoAdvertsReturned, "Ad break ${adBreak.identifier} has no adverts",
                    adBreak = adBreak
                )
            )
        }
    }

    override fun onAdvertStarted(adData: AdData, adBreak: AdBreakData) {
        val format = adData.streamFormat ?: return
        if (!format.equals(preferredMediaType, ignoreCase = true)) {
            dispatch(
                AdInsertionException(
                    AdInsertionException.Type.IncorrectMediaFormat,
                    "Advert ${adData.identifier} is $format, not $preferredMediaType",
                    adData, adBreak
                )
            )
        }
    }

    override fun onParsingError(exception: Exception, description: String) {
        val type = if (exception is NetworkApiException) {
            AdInsertionException.Type.NetworkError
        } else {
            AdInsertionException.Type.FailedToParseAdvert
        }
        dispatch(AdInsertionException(type, description, cause = exception))
    }

    override fun onSessionRelease() {
        delegate = null
    }

    private fun dispatch(exception: AdInsertionException) {
        delegate?.get()?.onAdInsertionException(exception)
    }
}
