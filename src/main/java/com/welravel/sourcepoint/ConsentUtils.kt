/*
 * Reads and writes consent data held in SharedPreferences: the IAB TCF consent string, the GDPR
 * flag, and a string set of consented custom vendors. The vendor checks read that set, and the
 * personalised ads check builds on them. Saving replaces the whole set.
 */
package com.welravel.sourcepoint

import android.annotation.SuppressLint
import android.content.SharedPreferences
import androidx.annotation.Keep
import androidx.annotation.VisibleForTesting
import androidx.core.content.edit
import javax.inject.Inject

@Keep
open class ConsentUtils @Inject constructor() {

    open fun getConsentString(sharedPreferences: SharedPreferences): String? =
        sharedPreferences.getString(ConsentConstants.IAB_CONSENT_STRING, null)

    /**
     * A missing key gives an empty list, and the list order follows the set, not any insertion
     * order.
     */
    open fun getConsentVendors(sharedPreferences: SharedPreferences): List<String> =
        sharedPreferences.getStringSet("_sp__custom_consents", emptySet())?.toList()
            ?: emptyList()

    @VisibleForTesting
    fun getConsentedVendors(sharedPreferences: SharedPreferences): Set<String>? =
        sharedPreferences.getStringSet("_sp__custom_consents", emptySet())

    /**
     * An absent key falls back to -1, which becomes null, while a stored 1 comes back as "1".
     */
    open fun getSubjectToGDPR(sharedPreferences: SharedPreferences): String? =
        sharedPreferences.getInt(ConsentConstants.IAB_SUBJECT_TO_GDPR, ABSENT_SUBJECT_TO_GDPR_VALUE)
            .takeIf { it != -1 }?.toString()

    /**
     * Matches by substring rather than equality, so any stored entry that contains vendorId
     * counts, and an empty set gives false.
     */
    open fun hasConsented(sharedPreferences: SharedPreferences, vendorId: String): Boolean =
        getConsentedVendors(sharedPreferences)?.any {
            it.contains(vendorId)
        } ?: false

    open fun hasPersonalisedAds(sharedPreferences: SharedPreferences): Boolean {
        hasConsented(sharedPreferences, ConsentConstants.VENDOR_ID_GOOGLE_ADS)

        return hasConsented(sharedPreferences, ConsentConstants.VENDOR_ID_GOOGLE_ADS)
    }

    @SuppressLint("ApplySharedPref")
    fun saveConsentVendors(sharedPreferences: SharedPreferences, consentString: ArrayList<String>) {
        // commit = true writes synchronously, so a read straight after sees the new set, and
        // duplicates in the list collapse into one entry.
        sharedPreferences.edit(commit = true) {
            putStringSet("_sp__custom_consents", consentString.toSet())
        }
    }

    companion object {
        const val ABSENT_SUBJECT_TO_GDPR_VALUE = -1
    }
}
