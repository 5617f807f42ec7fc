package com.sky.sps.api.downloads.cancel

// Answer to the download cancellation; nothing of it is read.
class SpsCancelDLResponsePayload
