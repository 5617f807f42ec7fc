/*
 * Holds the Cmp built from account parameters and republishes its state stream as LiveData for the
 * view. setupCmp must run before runCMP. runCMP subscribes to the stream, starts the consent
 * dialog once the library is built and maps stream errors to Error states. All subscriptions are
 * disposed together when the view model is cleared.
 */
package com.welravel.sourcepoint.view

import android.view.ViewGroup

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.welravel.sourcepoint.Cmp
import com.welravel.sourcepoint.repository.CmpRepository
import com.welravel.sourcepoint.repository.SourcepointState
import com.sourcepoint.gdpr_cmplibrary.ConsentLibException

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

class CmpViewModel @Inject constructor(
    private val cmpRepository: CmpRepository
) : ViewModel() {

    private val compositeDisposable = CompositeDisposable()

    /**
     * Unset until setupCmp runs, so calling runCMP before it throws
     * UninitializedPropertyAccessException. Each setupCmp call replaces the previous instance.
     */
    lateinit var cmp: Cmp

    // Observe state of the CMP
    private val _state: MutableLiveData<SourcepointState> = MutableLiveData()
    val state: LiveData<SourcepointState> get() = _state

    public override fun onCleared() {
        super.onCleared()
        compositeDisposable.clear()
    }

    /**
     * Every call adds another subscription to compositeDisposable, and these are released together
     * in onCleared.
     */
    fun runCMP(showPrivacyMenu: Boolean) {
        // The stream items feed the LiveData. postValue keeps only the latest pending value, so
        // quick successive states may collapse into one.
        compositeDisposable.add(
            cmp.getSourcepointStateStream {
                // The consent library is built: run the consent dialog or the privacy manager.
                cmp.runConsentDialog(showPrivacyMenu)
            }.subscribe(
                { state ->
                    _state.postValue(state)
                },
                { e ->
                    if ((e is ConsentLibException.NoInternetConnectionException)) {
                        // Only NoInternetConnectionException sets hasNoInternet to true, which
                        // gives the retry screen. Every other error gives the bad-data screen.
                        _state.postValue(SourcepointState.Error(hasNoInternet = true))
                    } else {
                        _state.postValue(SourcepointState.Error(hasNoInternet = false))
                    }
                }
            )
        )
    }

    public fun setupCmp(
        accountId: Int,
        siteName: String,
        propertyId: Int,
        pmId: String,
        mainContent: ViewGroup?
    ) {
        cmp = Cmp(
            cmpRepository,
            accountId,
            siteName,
            propertyId,
            pmId,
            mainContent
        )
    }


    /**
     * Does not touch cmp, so it works even before setupCmp. The view treats this completed state
     * as a request to remove the overlay.
     */
    public fun forceDismissCmpWebView() {
        _state.postValue(
            SourcepointState.InteractionComplete(
                hasNoInternet = false,
                hasError = false,
                completed = true
            )
        )
    }
}
