/*
 * Holds four optional values, each null unless given: heartbeat parameters, a token state
 * repository, a mutable login result flow and a request handler.
 */
package com.sky.sps.client

import com.sky.sps.api.SpsRequestHandler
import com.sky.sps.api.SpsTokenStateRepository
import kotlinx.coroutines.flow.MutableStateFlow

data class TestParams(
    val heartbeatTestParams: HeartbeatTestParams? = null,
    val tokenRepo: SpsTokenStateRepository? = null,
    val loginFlow: MutableStateFlow<OttTokenResult>? = null,
    val requestHandler: SpsRequestHandler ? = null
)
