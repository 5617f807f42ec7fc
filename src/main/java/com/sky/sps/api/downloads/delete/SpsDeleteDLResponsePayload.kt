package com.sky.sps.api.downloads.delete

// Answer to the download deletion; nothing of it is read.
class SpsDeleteDLResponsePayload
