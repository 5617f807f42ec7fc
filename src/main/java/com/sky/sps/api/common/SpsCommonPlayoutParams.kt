/*
 * Immutable bundle of playout options; every property has a default, so calling the constructor
 * with no arguments is valid.
 */
package com.sky.sps.api.common

import com.sky.sps.api.play.payload.SpsThirdParty
import com.sky.sps.client.DeviceParams
import com.sky.sps.network.header.SpsJourneyContext

/**
 * copy(isPrefetch = true) changes one option and keeps the rest.
 */
data class SpsCommonPlayoutParams(
    val isPrefetch: Boolean = false,
    val journeyContext: SpsJourneyContext? = null,
    val privacyRestrictions: List<String> = emptyList(),
    val deviceParams: DeviceParams = DeviceParams(),
    val thirdParties: List<SpsThirdParty> = emptyList(),
    val timeShiftEnabled: Boolean = false
)
