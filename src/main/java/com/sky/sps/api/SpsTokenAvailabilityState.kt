package com.sky.sps.api

// Which tokens the library holds (web OAuth token, OTT user token) and whether an OTT login is in flight.
enum class SpsTokenAvailabilityState {
    NO_TOKENS,
    NO_OTT_TOKEN,
    OTT_TOKEN_REQUEST_PENDING,
    OK,
}
