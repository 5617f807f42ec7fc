/*
 * Reads the network country code from the telephony service, uppercased, but only while the SIM is
 * ready.
 */
package com.sky.sps.utils;

import android.annotation.SuppressLint;
import android.telephony.TelephonyManager;

import java.util.Locale;

public class TelephonyManagerUtils {

    private TelephonyManager telephonyManager;

    public TelephonyManagerUtils(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    @SuppressLint("DefaultLocale")
    public String getNetworkCountryIso() {
        // Returns null when there is no manager or the SIM is not ready.
        if (telephonyManager != null && telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
            String countryIso = telephonyManager.getNetworkCountryIso();
            // A null or empty code from the manager is returned unchanged.
            if (countryIso != null && !countryIso.isEmpty()) {
                // Locale.US keeps the uppercase mapping independent of the device locale, e.g.
                // "gb" becomes "GB".
                countryIso = countryIso.toUpperCase(Locale.US);
            }

            return countryIso;
        }
        return null;
    }
}
