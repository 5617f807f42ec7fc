package com.welravel.sourcepoint.interfaces

import com.welravel.sourcepoint.models.Vendor

/**
 * Consent listener.
 *
 * Can be used to implement listening for the sourcepoint Consent events like:
 * - consent was given by the user
 * - consent was not given by the user
 */
interface ConsentListener {

    /**
     * Vendor which this listener is interested in
     */
    val vendor: Vendor

    /**
     * Should be called at the moment user has given us consent (decided to accept vendor (s)).
     */
    fun consentGiven()

    /**
     * Should be called at the moment user has not given us consent (decided to reject vendor (s)).
     */
    fun consentNotGiven()

    /**
     * Intended to do some setup before the consent is granted for the particular vendor.
     */
    fun preConsentSetup()

}
