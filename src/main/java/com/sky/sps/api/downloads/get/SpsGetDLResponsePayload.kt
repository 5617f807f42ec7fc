package com.sky.sps.api.downloads.get

// The list of downloads.
class SpsGetDLResponsePayload : ArrayList<SpsGetDLResponsePayloadElement>()
