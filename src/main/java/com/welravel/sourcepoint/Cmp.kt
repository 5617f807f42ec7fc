/*
 * Keeps the consent account, site, property and privacy manager settings and hands them to
 * CmpRepository. One call builds the stream of Sourcepoint states and the other runs the consent
 * dialog.
 */
package com.welravel.sourcepoint

import android.view.ViewGroup
import com.welravel.sourcepoint.repository.CmpRepository
import com.welravel.sourcepoint.repository.SourcepointState
import io.reactivex.Observable
import javax.inject.Inject

class Cmp @Inject constructor(
    private val cmpRepository: CmpRepository,
    private val accountId: Int,
    private val siteName: String,
    private val propertyId: Int,
    private val pmId: String,
    private val viewGroup: ViewGroup?
) {
    /**
     * The stored settings and onSuccess go straight to the repository, and nothing subscribes
     * here, so the caller owns the returned stream.
     */
    fun getSourcepointStateStream(onSuccess: () -> Unit): Observable<SourcepointState> =
        cmpRepository.buildConsentDialog(accountId, siteName, propertyId, pmId, viewGroup, onSuccess)

    fun runConsentDialog(showPrivacyMenu: Boolean) = cmpRepository.runCMP(showPrivacyMenu)
}
