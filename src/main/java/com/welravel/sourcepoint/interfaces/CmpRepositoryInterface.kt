package com.welravel.sourcepoint.interfaces

import android.view.ViewGroup
import com.welravel.sourcepoint.repository.SourcepointState
import io.reactivex.Observable

/**
 * Interface for the main class to interact with the Sourcepoint.
 */
interface CmpRepositoryInterface {
    /**
     * Function to run CMP functionality.
     * @param showPrivacyMenu - whether the privacy menu should be shown.
     */
    fun runCMP(showPrivacyMenu: Boolean)

    /**
     * Function to get list of consented (accepted) vendors.
     * @return List<String> - list of vendor identifiers.
     */
    fun getConsentedVendors(): List<String>

    /**
     * Builds CMP using the given parameters:
     *  - accountId
     *  - siteName
     *  - propertyId
     *  - pmId
     *
     *  @return - Observable<SourcepointState> - the states of the cmp-view.
     */
    fun buildConsentDialog(
        accountId: Int, siteName: String, propertyId: Int, pmId: String,
        viewGroup: ViewGroup?, onSuccess: () -> Unit
    ): Observable<SourcepointState>
}
