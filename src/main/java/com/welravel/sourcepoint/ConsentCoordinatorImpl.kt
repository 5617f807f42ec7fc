/*
 * Links a CmpView to a shared, mutable list of ConsentListener objects. The view is built with
 * onConsentReceived as its callback, so when it reports the consented vendors each listener learns
 * whether its own vendor is in that list. Prompts and forced dismissal go to the view,
 * setupOnAppStart runs each listener's pre-consent setup, and unregister takes a listener out of
 * the list.
 */
package com.welravel.sourcepoint

import android.content.Context
import com.welravel.sourcepoint.interfaces.ConsentCoordinator
import com.welravel.sourcepoint.interfaces.ConsentListener
import com.welravel.sourcepoint.models.CmpPadding
import com.welravel.sourcepoint.models.CmpParams
import com.welravel.sourcepoint.models.Vendor
import com.welravel.sourcepoint.view.CmpView

class ConsentCoordinatorImpl(
    context: Context,
    cmpParams: CmpParams,
    override val listeners: MutableList<ConsentListener>,
    override val navigateUp: (() -> Unit)?
) : ConsentCoordinator {

    private val cmpView = CmpView(context, cmpParams, ::onConsentReceived, navigateUp = navigateUp)

    /**
     * For example, vendors [A] with listeners for A and B calls consentGiven on A's listener and
     * consentNotGiven on B's.
     */
    fun onConsentReceived(vendors: List<Vendor>) = listeners.forEach {
        if (vendors.contains(it.vendor)) it.consentGiven() else it.consentNotGiven()
    }

    override fun cmpPrompt(userRequested: Boolean, cmpPadding: (() -> CmpPadding)?) =
        cmpView.init(userRequested, cmpPadding)

    override fun forceDismissCmpWebView() = cmpView.forceDismissCmpWebView()

    override fun setupOnAppStart() = listeners.forEach { it.preConsentSetup() }

    override fun unregister(listener: ConsentListener) {
        listeners.remove(listener)
    }

}
