package com.welravel.digitalcontent.brightcoveplayer.controls.captions

import android.net.Uri
import android.util.Pair
import com.brightcove.player.captioning.BrightcoveCaptionFormat
import com.brightcove.player.captioning.LoadCaptionsService
import com.brightcove.player.event.Event
import com.brightcove.player.model.Video
import com.brightcove.player.view.BaseVideoView
import com.welravel.digitalcontent.brightcoveplayer.analytics.reporting.adobe.ActivePlayersCounter
import com.welravel.digitalcontent.brightcoveplayer.controls.CustomControlsParams
import com.welravel.digitalcontent.brightcoveplayer.extensions.getUnwrappedContextActivity
import java.util.Locale

/**
 * Manages and coordinates interactions between the [CaptionsView], [CaptionsLabel]
 * and [CaptionsStateHandler].
 * Injected Captions view implementor [CaptionsView]
 * is supposed to hide the logic on how Captions view elements are rendered and manipulated.
 * Injected [CaptionsLabel] provides how CCLabel view should be updated.
 * CCLabel is a visual representation of Captions state.
 * Injected [CaptionsStateHandler] persists selected caption's state.
 */
class CaptionsManager(
    val captionsStateHandler: CaptionsStateHandler,
    private val captionsObserver: CaptionsObserver,
    private val captionsView: CaptionsView = CaptionsViewImpl(),
    val captionsLabel: CaptionsLabel = CaptionsLabelImpl()
) {
    // Values for the following properties keep track of listeners created by
    // adding a listener on baseVideoView.eventEmitter.
    // They're accessed in removeEventsListeners()
    // and their purpose is to then remove those listeners.
    private var showMediaControlsListenerId = 0
    private var didHideMediaControlsListenerId = 0
    private var adStartedListenerId = 0
    private var adCompletedListenerId = 0
    private var didPlayListenerId = 0
    private var activityResumedId = 0

    /**
     * Starts false, so captions stay off until a hide or resume event arrives.
     */
    private var areMediaControlsHidden = false
    private var areAdsIsPlaying = false

    /**
     * Keeps track of whether Closed Captions Label should be displayed.
     * */
    internal var shouldShowCCLabel = false

    /**
     * Emits a request to select the caption track described by [pair] on [baseVideoView].
     */
    private fun addPropertiesToCaptions(
        pair: Pair<Uri, BrightcoveCaptionFormat>,
        baseVideoView: BaseVideoView
    ) {
        val properties = HashMap<String, Any>().apply {
            put("captionFormat", pair.second)
            put("captionUri", pair.first)
        }
        baseVideoView.eventEmitter.emit("selectClosedCaptionTrack", properties)
    }

    // Returns the first caption source of the video whose language starts with the requested language code.
    private fun getCaptionsForLanguageCode(
        video: Video?,
        languageCode: String
    ): Pair<Uri, BrightcoveCaptionFormat>? {

        // Get all caption sources from the video.
        val allCaptions = video?.properties?.get("captionSources")

        // Return early if the captions are not valid.
        if (allCaptions == null || allCaptions !is List<*>) {
            return null
        }

        // Parse the caption sources.
        for (caption in allCaptions as List<Pair<Uri, BrightcoveCaptionFormat>>) {
            // Get the caption language.
            val captionLanguageCode = caption.second.language()

            // Return the caption if it matches the requested language.
            if (captionLanguageCode.startsWith(languageCode)) {
                return caption
            }
        }
        return null
    }

    /**
     * Handles the scenario when an error occurs while trying to enable captions
     * by changing the captions button state to disabled.
     */
    private fun handleCaptioningError(baseVideoView: BaseVideoView) {
        // once: only the first captioning error after setup resets the button.
        baseVideoView.eventEmitter.once("closedCaptioningError") {
            captionsView.setCaptionsButtonState(false)
        }
    }

    private fun initEventsToListenTo(baseVideoView: BaseVideoView, customControlsParams: CustomControlsParams) =
        with(baseVideoView) {
            fun setupAndToggleCaptionsFromEvent(event: Event) =
                processEvent(this, customControlsParams, event)

            // The ids are kept so removeEventsListeners can detach these exact listeners. Each
            // call overwrites the previous ids.
            showMediaControlsListenerId = eventEmitter.on("showMediaControls", ::setupAndToggleCaptionsFromEvent)
            didHideMediaControlsListenerId = eventEmitter.on("didHideMediaControls", ::setupAndToggleCaptionsFromEvent)
            adStartedListenerId = eventEmitter.on("adStarted", ::setupAndToggleCaptionsFromEvent)
            adCompletedListenerId = eventEmitter.on("adCompleted", ::setupAndToggleCaptionsFromEvent)
            didPlayListenerId = eventEmitter.on("didPlay", ::setupAndToggleCaptionsFromEvent)
            activityResumedId = eventEmitter.on("activityResumed", ::setupAndToggleCaptionsFromEvent)
        }

    /**
     * Loads captions from [captions] into [baseVideoView] using [LoadCaptionsService]
     */
    private fun loadCaptions(
        captions: Pair<Uri, BrightcoveCaptionFormat>,
        baseVideoView: BaseVideoView
    ) {
        val isLocalSSAIFile = captions.first.toString().startsWith("brightcove://")
        if (!isLocalSSAIFile) {
            val loadCaptionsService = baseVideoView
                .closedCaptioningController
                .loadCaptionsService
            loadCaptionsService.loadCaptions(
                replaceHttpWithHttps(captions.first),
                captions.second.type()
            )
        }
    }

    private fun processEvent(
        baseVideoView: BaseVideoView,
        customControlsParams: CustomControlsParams,
        event: Event
    ) {
        // Read on every event so a state saved by a button click is picked up.
        val captionsState = captionsStateHandler.getCaptionsState(baseVideoView.context)
        when(event.type) {
            "adStarted" -> {
                areAdsIsPlaying = true
                captionsLabel.hideClosedCaptionsLabelView(baseVideoView)
            }
            "adCompleted" -> {
                areAdsIsPlaying = false
            }
            "showMediaControls" -> {
                // In PiP the flag is left unchanged.
                if (!isInPiPMode(baseVideoView)) {
                    areMediaControlsHidden = false
                }
            }
            "didHideMediaControls" -> {
                // In PiP the controls never count as hidden, so toggleCaptions turns captions off
                // there while the label is hidden.
                areMediaControlsHidden = !isInPiPMode(baseVideoView)
                if (isInPiPMode(baseVideoView)) {
                    captionsLabel.hideClosedCaptionsLabelView(baseVideoView)
                }
            }
            "activityResumed" -> {
                // Back in the activity outside PiP, controls are treated as hidden, so stored
                // captions come back on.
                areMediaControlsHidden = !isInPiPMode(baseVideoView)
            }
            "didPlay" -> {
                // The label is shown at most once per setup, because the flag is cleared right
                // after.
                if (captionsState && shouldShowCCLabel) {
                    captionsLabel.showClosedCaptionsLabelView(baseVideoView, customControlsParams)
                    shouldShowCCLabel = false
                }
            }
            else -> { /* Do nothing */ }
        }
        // Runs after every handled event, including types ignored above, so the enabled state is
        // recomputed on each one.
        toggleCaptions(baseVideoView, customControlsParams, captionsState)
    }

    /**
     * Replaces "http://" in a [receivedUri] with "https://"
     * @param receivedUri Uri to be modified
     * @return modified Uri
     */
    private fun replaceHttpWithHttps(receivedUri: Uri): Uri {
        var uri = receivedUri
        val uriText = receivedUri.toString()
        if (uriText.startsWith(HTTP_PROTOCOL)) {
            uri = Uri.parse(uriText.replace(HTTP_PROTOCOL, HTTPS_PROTOCOL))
        }
        return uri
    }

    /**
     * Defaults to "en".
     */
    private fun selectCaptions(baseVideoView: BaseVideoView, languageCode: String = Locale.ENGLISH.language) {
        getCaptionsForLanguageCode(
            baseVideoView.currentVideo,
            languageCode
        )
            ?.takeIf { it.first != Uri.EMPTY }
            ?.run {
                // The track is loaded before the selection event is emitted.
                loadCaptions(this, baseVideoView)
                addPropertiesToCaptions(this, baseVideoView)
            }
    }

    private fun setClosedCaptioningEnabled(baseVideoView: BaseVideoView, isCaptionsOn: Boolean) {
        baseVideoView.setClosedCaptioningEnabled(isCaptionsOn)
    }

    private fun setupCaptions(baseVideoView: BaseVideoView,
                              customControlsParams: CustomControlsParams,
                              isCaptionsOn: Boolean) {
        if (isCaptionsOn) {
            captionsView.styleCaptions(baseVideoView, customControlsParams)
            selectCaptions(baseVideoView)
        }
    }

    private fun setupCaptionsButton(baseVideoView: BaseVideoView) {
        val captionsState = captionsStateHandler.getCaptionsState(baseVideoView.context)
        captionsView.initCaptionsButton(baseVideoView, captionsState)
    }

    private fun toggleCaptions(baseVideoView: BaseVideoView,
                               customControlsParams: CustomControlsParams,
                               captionsOn: Boolean) {
        /**
         * Captions are shown only while media controls are hidden
         * and no Ad is playing.
         */
        (if (!areMediaControlsHidden || areAdsIsPlaying) false else captionsOn)
            .also {
                setClosedCaptioningEnabled(baseVideoView, it)
                setupCaptions(baseVideoView, customControlsParams, it)
            }
    }

    /**
     * Determines if app is in PictureInPicture mode
     * - captions are not shown in PiP mode (caption label might be shown though).
     */
    fun isInPiPMode(baseVideoView: BaseVideoView) =
        baseVideoView.context.getUnwrappedContextActivity().isInPictureInPictureMode

    /**
     * Removes listeners from [baseVideoView] eventEmitter.
     * */
    fun removeEventsListeners(baseVideoView: BaseVideoView) =
        with(baseVideoView.eventEmitter) {
            off("showMediaControls", showMediaControlsListenerId)
            off("didHideMediaControls", didHideMediaControlsListenerId)
            off("adStarted", adStartedListenerId)
            off("adCompleted", adCompletedListenerId)
            off("didPlay", didPlayListenerId)
            off("activityResumed", activityResumedId)
        }

    fun setupCaptionsManager(
        baseVideoView: BaseVideoView,
        customControlsParams: CustomControlsParams
    ) {
        if (customControlsParams.captionsEnabled) {

            captionsObserver.observeCaptions(baseVideoView) { areCaptionsAvailable ->

                if (areCaptionsAvailable) {
                    initEventsToListenTo(baseVideoView, customControlsParams)
                    // The label is only offered when exactly one player is active.
                    shouldShowCCLabel =
                        customControlsParams.showClosedCaptionsLabel &&
                                ActivePlayersCounter.listOfActivePlayers.count() == 1

                    // Initialise the captions button with the stored captions state.
                    setupCaptionsButton(baseVideoView)

                    // Persist and apply the captions state chosen by the user.
                    captionsView.setCaptionsButtonClickListener(baseVideoView) {
                        // Saved first, so later events read the new state from the handler.
                        isCaptionsOn ->  captionsStateHandler.saveCaptionsState(baseVideoView.context, isCaptionsOn)

                        if (customControlsParams.showClosedCaptionsLabel && isCaptionsOn) {
                            captionsLabel.showClosedCaptionsLabelView(
                                baseVideoView,
                                customControlsParams
                            )
                            // Stops the next didPlay from showing the label a second time.
                            shouldShowCCLabel = false
                        } else {
                            captionsLabel.hideClosedCaptionsLabelView(baseVideoView)
                        }

                        toggleCaptions(baseVideoView, customControlsParams, isCaptionsOn)
                    }
                }
            }
            // Registered whether or not captions turn out to be available.
            handleCaptioningError(baseVideoView)
        }
    }

    fun updateCaptionsButton(baseVideoView: BaseVideoView, customControlsParams: CustomControlsParams) {
        if (customControlsParams.captionsEnabled) {
            // Each call adds another one-shot captionsLanguages listener.
            captionsObserver.observeCaptions(baseVideoView) { areCaptionsAvailable ->
                if (areCaptionsAvailable) {
                    setupCaptionsButton(baseVideoView)
                }
            }
        }
    }

    private companion object {
        private const val HTTP_PROTOCOL = "http://"
        private const val HTTPS_PROTOCOL = "https://"
    }
}
