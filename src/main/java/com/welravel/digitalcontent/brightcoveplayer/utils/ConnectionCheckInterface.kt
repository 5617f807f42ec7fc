/*
 * Declares connection checking whose defaults do nothing and report no connection.
 */
package com.welravel.digitalcontent.brightcoveplayer.utils

import androidx.lifecycle.Lifecycle

interface ConnectionCheckInterface {
    fun init(lifecycle: Lifecycle) {}
    fun isConnected(): Boolean { return false }
}
