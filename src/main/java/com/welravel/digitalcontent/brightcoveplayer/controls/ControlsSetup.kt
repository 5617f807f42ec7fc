/*
 * Routes media-controller setup to one of two controllers depending on whether TalkBack is on for
 * the supplied context. Both branches get the same parent view, the layout resource from
 * videoParams.controlsLayoutResId, the params, retry function, PiP flag and callback, and click
 * handler, so the choice only changes which controller builds the controls. Callers that leave
 * them out get a null PiP callback and a NoOpFullControlsClicked handler.
 */
package com.welravel.digitalcontent.brightcoveplayer.controls

import android.content.Context
import android.view.View
import com.welravel.digitalcontent.brightcoveplayer.accessibility.AccessibilityControls
import com.welravel.digitalcontent.brightcoveplayer.accessibility.AccessibilityUtils
import com.welravel.digitalcontent.brightcoveplayer.controls.pictureInPicture.PipCallback
import com.welravel.digitalcontent.brightcoveplayer.datamodels.VideoParams
import com.welravel.digitalcontent.brightcoveplayer.inline.fullscreen.ControlsClickedInterface
import com.welravel.digitalcontent.brightcoveplayer.inline.fullscreen.NoOpFullControlsClicked

/**
 * customControls is public while both accessibility collaborators are private, so outside code can
 * reach the custom controller even when setupControls took the accessibility branch.
 */
class ControlsSetup(
    val customControls: CustomControls,
    private val accessibilityUtils: AccessibilityUtils,
    private val accessibilityControls: AccessibilityControls
) {

    // Uses the accessibility controls when TalkBack is on, the custom controls otherwise
    internal fun setupControls(
        videoParentView: View,
        videoParams: VideoParams,
        context: Context,
        retryFunction: () -> Unit,
        pipCallback: PipCallback? = null,
        isPipAvailableOnDevice: Boolean,
        controlsClickedInterface: ControlsClickedInterface = NoOpFullControlsClicked()
    ) {
        // The check runs with the given context on every call and its result is not stored, so
        // each setup asks isTalkbackOn afresh.
        if (accessibilityUtils.isTalkbackOn(context)) {
            accessibilityControls.initMediaController(
                videoParentView = videoParentView,
                exoControllerLayout = videoParams.controlsLayoutResId,
                videoParams = videoParams,
                retryFunction = retryFunction,
                pipCallback = pipCallback,
                isPipAvailableOnDevice = isPipAvailableOnDevice,
                controlsClickedInterface = controlsClickedInterface
            )
        } else {
            customControls.initMediaController(
                videoParentView = videoParentView,
                layout = videoParams.controlsLayoutResId,
                videoParams = videoParams,
                retryFunction = retryFunction,
                pipCallback = pipCallback,
                isPipAvailableOnDevice = isPipAvailableOnDevice,
                controlsClickedInterface = controlsClickedInterface
            )
        }
    }
}
