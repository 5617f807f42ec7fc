package com.sky.sps.api.common.payload

// An endpoint of a playout that carries a licence.
open class SpsTokenEndpointPayload : SpsBaseEndpointPayload()
