package com.sky.core.player.sdk.addon.freewheel.service

import com.sky.core.player.sdk.addon.freewheel.data.FreewheelRequestParams
import com.sky.core.player.sdk.addon.networkLayer.NetworkApi
import com.sky.core.player.sdk.addon.networkLayer.Request
import org.kodein.di.direct
import org.kodein.di.instance

/**
 * Requests the VMAP with a GET of the request URL, within the request's timeout, through the add-on graph's network
 * API; the beacons go through the graph's tracking interactor.
 */
internal class FreewheelInteractorImpl(
    args: FreewheelInteractorArgs,
) : FreewheelInteractor, FreewheelTrackingInteractor by args.di.direct.instance<FreewheelTrackingInteractor>() {

    private val networkApi: NetworkApi by args.di.instance()

    override suspend fun getAds(params: FreewheelRequestParams): String =
        networkApi.call(Request.get(params.requestUrl, customTimeout = params.timeout)).response
}
