/*
 * Wraps the Sourcepoint GDPR consent library and reports its callbacks as a stream of
 * SourcepointState values. buildConsentDialog returns an Observable. Subscribing to it builds the
 * library and wires its callbacks: the consent view is attached to a caller's container, accepted
 * vendors are saved to SharedPreferences and passed to onConsentReceived, and failures become
 * Error states. The boolean fields are shared between these callbacks and runCMP, which needs a
 * subscription to have built the library first.
 */
package com.welravel.sourcepoint.repository

import android.app.Activity
import android.content.SharedPreferences
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.welravel.sourcepoint.ConsentUtils
import com.welravel.sourcepoint.interfaces.CmpRepositoryInterface
import com.welravel.sourcepoint.models.Vendor
import com.sourcepoint.gdpr_cmplibrary.ConsentLibException
import com.sourcepoint.gdpr_cmplibrary.GDPRConsentLib
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

class CmpRepository(
    private val activity: Activity,
    private val consentUtils: ConsentUtils,
    private val sharedPreferences: SharedPreferences,
    private val onConsentReceived: (List<Vendor>) -> Unit
) : CmpRepositoryInterface {

    /**
     * noInternetError and hasError are cleared after every onError or onInteractionComplete call,
     * so they only describe the latest event.
     */
    private var noInternetError: Boolean = false
    private var completed: Boolean = false
    /**
     * Set by showView when it attaches a view, and read by onError and onInteractionComplete.
     */
    private var dialogShown: Boolean = false
    /**
     * Records whether the last runCMP call opened the privacy menu, which lets onError report
     * failures when no dialog was shown.
     */
    private var privacyOptions: Boolean = false
    private var hasError: Boolean = false
    /**
     * Assigned inside the Observable's subscribe block, so reading it before a subscription throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var consentLibrary: GDPRConsentLib

    override fun runCMP(showPrivacyMenu: Boolean) {
        if (showPrivacyMenu) {
            consentLibrary.showPm()
            privacyOptions = true
        } else {
            consentLibrary.run()
            privacyOptions = false
        }
    }

    override fun buildConsentDialog(
        accountId: Int,
        siteName: String,
        propertyId: Int,
        pmId: String,
        containerView: ViewGroup?,
        onSuccess: () -> Unit
    ): Observable<SourcepointState> {
        return buildConsentLib(
            activity,
            accountId,
            siteName,
            propertyId,
            pmId,
            containerView,
            onSuccess
        )
    }

    fun buildConsentLib(
        activity: Activity,
        accountId: Int,
        siteName: String,
        propertyId: Int,
        pmId: String,
        containerView: ViewGroup?,
        onSuccess: () -> Unit
    ): Observable<SourcepointState> {
        // Nothing is built until subscription, and each new subscription builds a fresh library
        // and stores it in consentLibrary.
        return Observable.create<SourcepointState> { emitter ->
            consentLibrary = GDPRConsentLib.newBuilder(
                accountId,
                siteName,
                propertyId,
                pmId,
                activity
            )
                .setMessageTimeOut(TIME_OUT)
                .setOnConsentUIReady { view ->
                    showView(view, containerView)
                    // The view is attached first, so dialogShown is already set when WillShow is
                    // emitted.
                    onMessageReady(consentLibrary, emitter)
                }
                .setOnConsentUIFinished { }
                .setOnConsentReady { consent ->
                    consentUtils.saveConsentVendors(sharedPreferences, consent.acceptedVendors)
                    // Accepted vendor ids are persisted, then wrapped as Vendor objects for the
                    // caller's callback.
                    onConsentReceived(consent.acceptedVendors.map { Vendor(it) })
                    onInteractionComplete(emitter)
                }
                .setOnError {
                    onError(consentLibrary, emitter)
                }.build()
            // Runs once per subscription, right after the library is built, so the caller can then
            // call runCMP.
            onSuccess.invoke()
        }.onErrorReturn {
            it.toErrorState()
        }
    }

    override fun getConsentedVendors(): List<String> {
        return consentUtils.getConsentVendors(sharedPreferences)
    }

    private fun onError(
        consentLibrary: GDPRConsentLib,
        emitter: ObservableEmitter<SourcepointState>
    ) {
        // The error counts as offline when it, or its cause, is NoInternetConnectionException, or
        // when its message contains NO_INTERNET_ERROR, ignoring case.
        if (consentLibrary.error is ConsentLibException.NoInternetConnectionException ||
            consentLibrary.error?.cause is ConsentLibException.NoInternetConnectionException
        ) {
            noInternetError = true
        } else {
            val errorString = consentLibrary.error?.consentLibErrorMessage ?: ""
            if (errorString.contains(NO_INTERNET_ERROR, true)) {
                noInternetError = true
            }
        }
        // Only report the error when consent already exists or the user saw a dialog / privacy menu
        val consent = consentUtils.getConsentString(sharedPreferences)
        // For example, with no stored consent, dialogShown false and privacyOptions false, nothing
        // is emitted. With privacyOptions true it emits Error(noInternetError).
        if ((consent != null && consent.isNotEmpty()) || dialogShown || (!dialogShown && privacyOptions)) {
            emitter.onNext(SourcepointState.Error(noInternetError))
        }
        // Both flags are reset whether or not an Error was emitted.
        hasError = false
        noInternetError = false
    }

    private fun onInteractionComplete(emitter: ObservableEmitter<SourcepointState>) {
        // completed is true only if showView attached a consent view.
        completed = dialogShown
        emitter.onNext(SourcepointState.InteractionComplete(hasError, noInternetError, completed))
        noInternetError = false
        hasError = false
        completed = false
    }

    private fun onMessageReady(
        consentLibrary: GDPRConsentLib,
        emitter: ObservableEmitter<SourcepointState>
    ) {
        emitter.onNext(SourcepointState.WillShow)
        consentLibrary.webView?.setBackgroundColor(Color.TRANSPARENT)
    }

    private fun showView(view: View?, containerView: ViewGroup?) {
        // A view that already has a parent cannot be added again, so the method returns early and
        // leaves dialogShown unchanged.
        if (view == null || containerView == null || view.parent != null) return
        dialogShown = true
        // Fresh params are created because the view may have none, and then both dimensions are
        // set to MATCH_PARENT to fill the container.
        view.layoutParams = ViewGroup.LayoutParams(0, 0)
        view.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        view.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        view.bringToFront()
        view.requestLayout()
        containerView.addView(view)
    }

    private fun Throwable.toErrorState(): SourcepointState {
        // Only NoInternetConnectionException maps to Error(true), and every other throwable maps
        // to Error(false).
        return if (this is ConsentLibException.NoInternetConnectionException) {
            SourcepointState.Error(true)
        } else {
            SourcepointState.Error(false)
        }
    }

    companion object {
        const val CUSTOM_VENDOR_PREF = "_sp__custom_consents"
        /**
         * Passed to setMessageTimeOut when the library is built.
         */
        const val TIME_OUT = 10000L
        /**
         * onError matches this against the library's error message, ignoring case.
         */
        const val NO_INTERNET_ERROR = "Error trying to load url"
    }
}
