package com.sky.sps.api.downloads.cancel

// Body of the download cancellation (empty).
class SpsCancelDLRequestPayload
