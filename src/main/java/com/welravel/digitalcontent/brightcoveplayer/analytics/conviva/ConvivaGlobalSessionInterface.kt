/*
 * Contract to start and release a global analytics session; settings default to an empty map when
 * omitted.
 */
package com.welravel.digitalcontent.brightcoveplayer.analytics.conviva

import android.content.Context

interface ConvivaGlobalSessionInterface {
    fun init(
        context: Context,
        customerKey: String,
        settings: Map<String, Any> = hashMapOf()
    )

    fun release()
}
