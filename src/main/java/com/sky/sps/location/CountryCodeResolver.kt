/*
 * Chooses the country code to report: an explicit value wins, otherwise the resolution flags
 * decide between the telephony network country, the device location, or nothing. Location lookup
 * is skipped while on Wi-Fi. Lookup failures are logged, then mapped to the cell tower value, the
 * unknown marker, null, or a rethrown permission error.
 */
package com.sky.sps.location

import com.sky.sps.utils.ConnectivityManagerUtils
import com.sky.sps.utils.LocationManagerUtils
import com.sky.sps.utils.SpsLogger
import com.sky.sps.utils.TelephonyManagerUtils

internal class CountryCodeResolver(
    private val countryCode: String?,
    private val automaticCountryCodeResolution: Boolean,
    private val automaticCountryCodeResolutionCellTowerFallback: Boolean,
    private val treatUserDeniedLocationErrorAsWarning: Boolean,
    private val telephonyManagerUtils: TelephonyManagerUtils,
    private val locationManagerUtils: LocationManagerUtils,
    private val connectionManagerUtils: ConnectivityManagerUtils,
) {
    companion object {
        private const val UNKNOWN_COUNTRY_CODE = "ZZ"
    }

    @Throws(LocationManagerUtils.LocationException.NoLocationPermissionException::class)
    fun getCountryCode() = countryCode ?: when {
        !automaticCountryCodeResolution -> telephonyManagerUtils.getNetworkCountryIso()

        // On Wi-Fi no code is returned, even when cell tower fallback is enabled.
        connectionManagerUtils.isDeviceConnectedToWifi() -> null

        else -> try {
            // Example: location null with fallback off gives "ZZ"; with fallback on but a null
            // network ISO it also gives "ZZ".
            locationManagerUtils.getLocationCountryIso()
                ?: (if (automaticCountryCodeResolutionCellTowerFallback) {
                    telephonyManagerUtils.getNetworkCountryIso()
                } else null)
                ?: UNKNOWN_COUNTRY_CODE
        } catch (error: LocationManagerUtils.LocationException) {
            SpsLogger.LOGGER.log(error.message)
            if (automaticCountryCodeResolutionCellTowerFallback) {
                telephonyManagerUtils.getNetworkCountryIso() ?: UNKNOWN_COUNTRY_CODE
            } else when (error) {
                is LocationManagerUtils.LocationException.NoLocationFoundException ->
                    UNKNOWN_COUNTRY_CODE

                is LocationManagerUtils.LocationException.NoLocationPermissionException -> {
                    // In warning mode a denied permission yields null instead of propagating to
                    // the caller.
                    if (treatUserDeniedLocationErrorAsWarning) {
                        null
                    } else throw error
                }
            }
        }
    }
}
