package com.welravel.sourcepoint.interfaces

import android.content.Context
import com.welravel.sourcepoint.ConsentCoordinatorImpl
import com.welravel.sourcepoint.models.CmpPadding
import com.welravel.sourcepoint.models.CmpParams

/**
 * Consent Coordinator interface.
 *
 * The idea of the interface is to provide a single entry point for the consent system for the app
 * to process the requests to / from sourcepoint library.
 */
interface ConsentCoordinator {

    /**
     * Listeners for the consent events that registered at the consent instance creation.
     */
    val listeners: List<ConsentListener>

    /**
     * Method to show CMP prompt to the user.
     */
    fun cmpPrompt(userRequested: Boolean, cmpPadding: (() -> CmpPadding)? = null)

    /**
     * Method to unregister the previously registered consent listener.
     */
    fun unregister(listener: ConsentListener)

    /**
     * Using this method user of this coordinator can setup some logic right at the app start.
     */
    fun setupOnAppStart()

    /**
     * Property to hold the Handler to navigate when a user opts to hide the Cmp.
     */
    val navigateUp: (() -> Unit)?

    fun forceDismissCmpWebView()

    /**
     * Creates ConsentCoordinatorImpl with the given listeners as they are, so they must be known
     * at creation. When navigateUp is omitted it stays null, and the coordinator then has no
     * handler to call when the user hides the Cmp.
     */
    companion object {

        /**
         * Creates real implementation of the consent coordinator.
         */
        fun newInstance(
            context: Context,
            cmpParams: CmpParams,
            listeners: List<ConsentListener>,
            navigateUp: (() -> Unit)? = null
        ): ConsentCoordinator =
            ConsentCoordinatorImpl(context, cmpParams, listeners.toMutableList(), navigateUp)
    }

}
