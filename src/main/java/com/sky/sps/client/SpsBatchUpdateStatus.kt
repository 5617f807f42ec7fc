package com.sky.sps.client

// Status applied to every transaction of a batch update.
enum class SpsBatchUpdateStatus {
    DELETED,
}
