/*
 * Caches the advertising id that is read from the advertising lookup flow.
 */
package com.sky.sport.identifiers

import android.content.Context

class UserIdentifier(
    private val advertisingIdentifier: AdvertisingIdentifier
) {
    /**
     * Stays empty until initialise completes, and also when the returned id is null.
     */
    var advertisingId = ""

    suspend fun initialise(context: Context) {
        advertisingIdentifier.getInfo(context).collect { info ->
            advertisingId = info.id.orEmpty()
        }
    }
}
