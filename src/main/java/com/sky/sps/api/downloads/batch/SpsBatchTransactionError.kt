package com.sky.sps.api.downloads.batch

// Why one transaction of a batch update failed; handed on unread.
class SpsBatchTransactionError
