package com.sky.sps.api.downloads

// Status of a download as the server knows it.
enum class SpsDownloadStatus {
    FINALISED,
}
