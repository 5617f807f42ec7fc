package com.sky.core.player.sdk.addon.freewheel.service

import com.sky.core.player.sdk.addon.freewheel.data.FreewheelRequestParams
import org.kodein.di.DI

/** The FreeWheel add-on's link to the ad server: the VMAP request of a playout and the tracking beacons of its ads. */
internal interface FreewheelInteractor : FreewheelTrackingInteractor {
    /** The ad server's VMAP answer to [params]' request URL; throws a NetworkApiException when the request fails. */
    suspend fun getAds(params: FreewheelRequestParams): String
}

/** What an interactor is created with: the add-on graph it takes its network API and tracking interactor from. */
internal data class FreewheelInteractorArgs(val di: DI)
