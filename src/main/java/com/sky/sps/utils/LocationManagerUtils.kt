/*
 * Finds the country code and postal code of the device's last known network location by
 * reverse-geocoding it through the injected LocationManager and Geocoder. Both public getters
 * share one private lookup, which checks the coarse-location permission first, then takes the
 * cached fix, then asks for a single address. Each failure surfaces as a LocationException subtype
 * rather than a null.
 */
package com.sky.sps.utils

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.LocationManager
import java.io.IOException
import java.util.Locale

class LocationManagerUtils(
    private val mContext: Context,
    private val mLocationManager: LocationManager,
    private val mGeocoder: Geocoder,
) {

    @SuppressLint("MissingPermission")
    @Throws(LocationException.NoLocationPermissionException::class)
    private fun getLastKnownAddress(): Address? {
        // Checked through the package manager against this app's own package name, so the result
        // reflects the permission state at the moment of the call.
        if (mContext.packageManager.checkPermission(
                ACCESS_COARSE_LOCATION,
                mContext.packageName,
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            throw LocationException.NoLocationPermissionException()
        }

        // Only the network provider's cached fix is read; no new location request is made here.
        val location = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
            ?: throw LocationException.NoLocationFoundException()

       try {
            val addresses = mGeocoder.getFromLocation(
                location.latitude,
                location.longitude,
                1
            )

            return if (addresses != null && addresses.size > 0)
                addresses[0]
            else
                throw LocationException.NoLocationFoundException()
        } catch (e: IOException) {
            // Geocoder I/O failures are logged and turned into NoLocationFoundException, so
            // callers see one failure type for a missing address.
            SpsLogger.LOGGER.log(e.message)
            throw LocationException.NoLocationFoundException()
        }
    }

    @Throws(LocationException.NoLocationPermissionException::class)
    @SuppressLint("DefaultLocale")
    fun getLocationCountryIso(): String? {
        // Uppercased with a fixed locale so the result doesn't depend on device language, e.g.
        // "gb" becomes "GB"; null if the address has no country code.
        return getLastKnownAddress()?.let { it.countryCode?.uppercase(Locale.US) }
    }

    @Throws(LocationException.NoLocationPermissionException::class)
    fun getLocationPostalCode(): String? {
        return getLastKnownAddress()?.postalCode
    }

    /**
     * Sealed so callers can handle the two fixed-message cases exhaustively.
     */
    sealed class LocationException(message: String) : Exception(message) {

        class NoLocationPermissionException : LocationException("No location permissions given")
        class NoLocationFoundException : LocationException("No location found")

    }
}
