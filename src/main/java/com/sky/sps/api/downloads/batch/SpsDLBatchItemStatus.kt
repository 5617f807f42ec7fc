package com.sky.sps.api.downloads.batch

import com.google.gson.annotations.SerializedName
import com.sky.sps.client.SpsBatchUpdateStatus

// One transaction of a batch update and its new status.
class SpsDLBatchItemStatus(
    @SerializedName("transactionId")
    val transactionId: String,
    @SerializedName("status")
    val status: SpsBatchUpdateStatus,
)
