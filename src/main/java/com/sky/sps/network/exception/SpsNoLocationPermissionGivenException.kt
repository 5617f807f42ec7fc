/*
 * An IOException with a fixed message, thrown when location permission is missing.
 */
package com.sky.sps.network.exception

import java.io.IOException

class SpsNoLocationPermissionGivenException(cause: Throwable? = null) : IOException(cause) {

    override val message: String
        get() {
            return "No location permission giver"
        }

}
