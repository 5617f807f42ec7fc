package com.welravel.digitalcontent.brightcoveplayer.utils

import androidx.lifecycle.Lifecycle

/**
 * No Op implementation that always reports a connection
 */
class ConnectionCheckNoOp : ConnectionCheckInterface {
    override fun init(lifecycle: Lifecycle) {}
    /**
     * Always true, so checks against this implementation never report offline.
     */
    override fun isConnected(): Boolean { return true }
}
