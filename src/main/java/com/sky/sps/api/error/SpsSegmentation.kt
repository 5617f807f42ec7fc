package com.sky.sps.api.error

import com.google.gson.annotations.SerializedName

// The segmentation part of an SPS error body.
class SpsSegmentation(
    @SerializedName("content")
    val content: List<SpsSegmentationContent>? = null,
)
