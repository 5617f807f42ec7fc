package com.sky.sps.api.downloads.batch

import com.google.gson.annotations.SerializedName

// Body of the batch update of downloads.
class SpsBatchUpdateDLRequestPayload(
    @SerializedName("transactions")
    val transactions: List<SpsDLBatchItemStatus>,
)
