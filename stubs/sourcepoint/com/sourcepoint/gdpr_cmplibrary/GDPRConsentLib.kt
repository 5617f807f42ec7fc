// Stand-in for the legacy Sourcepoint GDPR consent library (com.sourcepoint.gdpr_cmplibrary), which no registry
// here serves. Written from the app's callers (com.welravel.sourcepoint.repository.CmpRepository). It shows no
// consent message: run() and showPm() report that the user's consent is ready with no vendor accepted.
package com.sourcepoint.gdpr_cmplibrary

import android.app.Activity
import android.view.View
import android.webkit.WebView

class GDPRUserConsent(val acceptedVendors: ArrayList<String> = ArrayList())

open class ConsentLibException(val consentLibErrorMessage: String? = null, cause: Throwable? = null) :
    Exception(consentLibErrorMessage, cause) {
    class NoInternetConnectionException(message: String? = null) : ConsentLibException(message)
}

class GDPRConsentLib private constructor(private val builder: Builder) {

    fun interface OnConsentUIReadyCallback { fun run(view: View?) }
    fun interface OnConsentUIFinishedCallback { fun run(view: View?) }
    fun interface OnConsentReadyCallback { fun run(consent: GDPRUserConsent) }
    fun interface OnErrorCallback { fun run(error: ConsentLibException?) }

    var error: ConsentLibException? = null
        private set
    val webView: WebView? = null

    fun run() = builder.onConsentReady?.run(GDPRUserConsent())

    fun showPm() = builder.onConsentReady?.run(GDPRUserConsent())

    class Builder internal constructor(
        val accountId: Int,
        val siteName: String,
        val propertyId: Int,
        val pmId: String,
        val activity: Activity
    ) {
        var messageTimeOut: Long = 0
            private set
        internal var onConsentUIReady: OnConsentUIReadyCallback? = null
        internal var onConsentUIFinished: OnConsentUIFinishedCallback? = null
        internal var onConsentReady: OnConsentReadyCallback? = null
        internal var onError: OnErrorCallback? = null

        fun setMessageTimeOut(millis: Long) = apply { messageTimeOut = millis }
        fun setOnConsentUIReady(callback: OnConsentUIReadyCallback) = apply { onConsentUIReady = callback }
        fun setOnConsentUIFinished(callback: OnConsentUIFinishedCallback) = apply { onConsentUIFinished = callback }
        fun setOnConsentReady(callback: OnConsentReadyCallback) = apply { onConsentReady = callback }
        fun setOnError(callback: OnErrorCallback) = apply { onError = callback }
        fun build(): GDPRConsentLib = GDPRConsentLib(this)
    }

    companion object {
        @JvmStatic
        fun newBuilder(accountId: Int, siteName: String, propertyId: Int, pmId: String, activity: Activity): Builder =
            Builder(accountId, siteName, propertyId, pmId, activity)
    }
}
