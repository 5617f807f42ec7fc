/*
 * Chooses the postal code to report: an explicit value wins; automatic resolution off or a Wi-Fi
 * connection yields null; otherwise the device location is queried. A missing location or a failed
 * lookup becomes a marker string, except a denied permission, which is rethrown unless treated as
 * a warning.
 */
package com.sky.sps.location

import com.sky.sps.utils.ConnectivityManagerUtils
import com.sky.sps.utils.LocationManagerUtils
import com.sky.sps.utils.SpsLogger

internal class PostalCodeResolver(
    private val postalCode: String? = null,
    private val automaticPostalCodeResolution: Boolean,
    private val treatUserDeniedLocationErrorAsWarning: Boolean,
    private val locationManagerUtils: LocationManagerUtils,
    private val connectionManagerUtils: ConnectivityManagerUtils,
) {

    @Throws(LocationManagerUtils.LocationException.NoLocationPermissionException::class)
    fun getPostalCode(): String? {
        return postalCode ?: when {
            !automaticPostalCodeResolution -> null

            connectionManagerUtils.isDeviceConnectedToWifi() -> null

            else -> try {
                // A null lookup result is reported as the "UNDETERMINED" marker, never as null.
                locationManagerUtils.getLocationPostalCode() ?: POSTAL_CODE_UNDETERMINED
            } catch (error: LocationManagerUtils.LocationException) {
                SpsLogger.LOGGER.log(error.message)
                when (error) {
                    is LocationManagerUtils.LocationException.NoLocationFoundException ->
                        POSTAL_CODE_UNDETERMINED

                    is LocationManagerUtils.LocationException.NoLocationPermissionException -> {
                        // Unlike the country resolver, warning mode here returns the "USER_DENIED"
                        // marker rather than null.
                        if (treatUserDeniedLocationErrorAsWarning) POSTAL_CODE_UNDETERMINED_DENIED
                        else throw error
                    }
                }
            }
        }
    }

    companion object {
        private const val POSTAL_CODE_UNDETERMINED = "UNDETERMINED"
        private const val POSTAL_CODE_UNDETERMINED_DENIED = "USER_DENIED"
    }

}
