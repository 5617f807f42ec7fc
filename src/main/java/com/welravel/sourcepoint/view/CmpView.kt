/*
 * Hosts a consent screen as a full-screen overlay on a FragmentActivity and turns CMP state
 * changes into visible UI. On construction it injects a ViewModelFactory, inflates cmp_view, gets
 * the activity-scoped CmpViewModel and hands it the account parameters and the mainContent
 * container. Calling init clears any error screen, subscribes once to the view model's state
 * LiveData and asks the view model to run, while the inflated layout is attached to the activity's
 * content on the main thread. WillShow, InteractionComplete and Error states drive showing,
 * removal and two error screens, and removing the overlay calls navigateUp.
 */
package com.welravel.sourcepoint.view

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.welravel.digitalcontentsdk.cmp.R
import com.welravel.sourcepoint.di.CmpModule
import com.welravel.sourcepoint.di.DaggerCmpComponent
import com.welravel.sourcepoint.models.CmpPadding
import com.welravel.sourcepoint.models.CmpParams
import com.welravel.sourcepoint.models.Vendor
import com.welravel.sourcepoint.repository.SourcepointState
import com.welravel.viewmodel.ViewModelFactory

import javax.inject.Inject

/**
 * The context must be a FragmentActivity, because it is cast to that, to ViewModelStoreOwner and
 * to LifecycleOwner, and any other context throws ClassCastException during construction.
 * cmpParams is read only while the view is constructed.
 */
@Keep
class CmpView(
    context: Context,
    cmpParams: CmpParams,
    private val onConsentReceived: (vendors: List<Vendor>) -> Unit,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    val navigateUp: (() -> Unit)? = null
) : View(context, attrs, defStyleAttr), LifecycleObserver {

    /**
     * Passed to the view model as showPrivacyMenu on every run, including retries from the
     * no-internet screen, and set only by init.
     */
    private var userRequested: Boolean = false

    /**
     * Guards observeCMP, so repeated init calls or retries register only one LiveData observer.
     */
    private var isObservingCmp: Boolean = false

    /**
     * This block must stay above viewModelFactory and viewModel: Kotlin runs initializers in
     * declaration order, so injection fills viewModelFactory before viewModel reads it, and moving
     * it lower would leave the lateinit unset and throw.
     */
    init {
        inject(context as FragmentActivity)
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Inflated with no parent, and this layout, not the CmpView itself, is what gets added to the
     * activity.
     */
    private val cmpRootView: View = View.inflate(
        context, R.layout.cmp_view, null
    )

    private val mainHolder: ConstraintLayout =
        cmpRootView.findViewById(R.id.main_holder)

    private val mainContent: ViewGroup = cmpRootView.findViewById(R.id.main_content)

    private val cmpLoadingBar: ProgressBar = cmpRootView.findViewById(R.id.cmpLoadingBar)

    private val errorScreen: ConstraintLayout = cmpRootView.findViewById(R.id.errorScreen)

    private val icError: ImageView = cmpRootView.findViewById(R.id.ic_error)

    private val errorScreenText: TextView = cmpRootView.findViewById(R.id.errorScreenText)

    private val errorScreenButton: Button = cmpRootView.findViewById(R.id.errorScreenButton)

    private val errorScreenCloseButton: TextView =
        cmpRootView.findViewById(R.id.errorScreenCloseButton)

    // setup the view for CMP
    private val viewModel: CmpViewModel = ViewModelProvider(
        context as ViewModelStoreOwner, viewModelFactory)[CmpViewModel::class.java]

    /**
     * Creates the view model's Cmp, which runCMP needs. Because the view model is scoped to the
     * activity, a second CmpView on the same activity replaces that Cmp.
     */
    init {
        viewModel.setupCmp(
            accountId = cmpParams.accountId,
            siteName = cmpParams.siteName,
            propertyId = cmpParams.propertyId,
            pmId = cmpParams.privacyManagerId,
            mainContent = mainContent
        )
    }

    private fun inject(activity: Activity) {
        DaggerCmpComponent.builder()
            .cmpModule(CmpModule(activity, onConsentReceived))
            .build()
            .inject(this)
    }

    private fun observeCMP() {
        // Without this check, each rerun would add another observer and every state would be
        // handled several times.
        if (isObservingCmp) return
        isObservingCmp = true
        // Dispatch SourcepointState
        viewModel.state.observe(context as LifecycleOwner) { state ->
            when (state) {
                is SourcepointState.WillShow -> {
                    show()
                }

                is SourcepointState.InteractionComplete -> {
                    interactionComplete(
                        hasError = state.hasError,
                        hasNoInternet = state.hasNoInternet,
                        completed = state.completed
                    )
                }

                is SourcepointState.Error -> {
                    onError(hasNoInternet = state.hasNoInternet)
                }

                else -> {}
            }
        }
    }

    private fun removeErrorScreen() {
        mainContent.isVisible = true
        errorScreen.isVisible = false
    }

    /**
     * Public entry point. It must be called for anything to appear, since construction only
     * prepares the view model.
     */
    fun init(userRequested: Boolean, providePadding: (() -> CmpPadding?)? = null) {
        this.userRequested = userRequested
        runCMP(cmpRootView, providePadding)
    }

    private fun runCMP(view: View, providePadding: (() -> CmpPadding?)? = null) {
        removeErrorScreen()

        mainContent.isVisible
        observeCMP()
        viewModel.runCMP(userRequested)
        // attach the CMP view to the activity's content once it has no parent
        Handler(Looper.getMainLooper()).post {
            if (cmpRootView.parent == null) {
                (context as FragmentActivity).addContentView(
                    view,
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )

                // Padding is applied only on first attachment. Retries pass no provider, so the
                // earlier padding stays.
                upDatePadding(view, providePadding)
            }
        }
    }

    private fun show() {
        mainHolder.isVisible = true
        mainContent.isVisible = true
        cmpLoadingBar.isVisible = true
    }

    private fun hide() {
        mainHolder.isVisible = false
        mainContent.isVisible = false
        cmpLoadingBar.isVisible = false
    }

    /**
     * No-internet takes precedence over hasError, so with both true only the retry screen shows.
     * The loading bar is hidden whichever branch runs.
     */
    private fun interactionComplete(hasError: Boolean, hasNoInternet: Boolean, completed: Boolean) {
        if (hasNoInternet) {
            showNoInternetError()
        } else if (hasError) {
            showBadDataError()
        } else if (completed) {
            removeScreen()
        } else {
            removeScreen()
        }

        cmpLoadingBar.isVisible = false
    }

    /**
     * Error states come from failures in the view model's stream and map to the same two error
     * screens as interactionComplete.
     */
    private fun onError(hasNoInternet: Boolean) {
        if (hasNoInternet) {
            showNoInternetError()
        } else {
            showBadDataError()
        }
    }

    private fun showNoInternetError() {
        showErrorScreen()
        icError.setImageResource(R.drawable.ui_ic_no_connection)
        errorScreenText.text = resources.getString(R.string.no_internet_msg)

        errorScreenButton.text = resources.getString(R.string.retry)
        // Retry reruns the whole flow with the stored userRequested and no padding provider. The
        // layout is still attached, so it is not added again.
        errorScreenButton.setOnClickListener {
            runCMP(cmpRootView)
        }

        errorScreenCloseButton.isVisible = true
        errorScreenCloseButton.setOnClickListener {
            removeScreen()
        }
    }

    /**
     * Offers only a close action, which removes the overlay with no retry.
     */
    private fun showBadDataError() {
        showErrorScreen()
        icError.setImageResource(R.drawable.ui_icon_warning)
        errorScreenText.text =
            resources.getString(R.string.bad_data_something_went_wrong_msg)

        errorScreenButton.text = resources.getString(R.string.close)
        errorScreenButton.setOnClickListener {
            removeScreen()
        }

        errorScreenCloseButton.isVisible = false
    }

    private fun showErrorScreen() {
        mainContent.isVisible = false
        errorScreen.isVisible = true
    }

    private fun removeScreen() {
        // remove global CMP view from the main activity's holding content view
        Handler(Looper.getMainLooper()).post {
            if (cmpRootView.parent != null) {
                (cmpRootView.parent as ViewGroup).removeView(cmpRootView)
                navigateUp?.invoke()
            }
        }
        hide()
    }

    fun forceDismissCmpWebView() {
        // Takes effect through the observed InteractionComplete state rather than directly, so it
        // removes the overlay only after observeCMP has subscribed.
        viewModel.forceDismissCmpWebView()
    }

    // Applies the provided padding, if any, to the given view
    private fun upDatePadding(
        view: View,
        provideConstraintParams: (() -> CmpPadding?)?
    ) {
        // A null provider, or a provider returning null, leaves the padding untouched.
        provideConstraintParams?.invoke()?.let { padding ->
            view.setPadding(
                padding.left,
                padding.top,
                padding.right,
                padding.bottom
            )
        }
    }
}
