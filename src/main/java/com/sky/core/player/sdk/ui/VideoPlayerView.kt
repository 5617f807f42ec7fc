/*
 * Hosts a player's video output in a custom FrameLayout that inflates its own layout and sizes the
 * content frame by aspect ratio and resize mode. createHelioVideoViewProvider first resets the
 * content frame with fresh stubs, then returns a provider whose methods inflate a surface or
 * texture view into those stubs on demand and cache them in mainContentPlayerView and
 * adContentPlayerView. Aspect ratio and size mode changes are posted to the view's queue. A size
 * mode change then clears lastParentScale and re-runs parent scale compensation on a later
 * animation frame.
 */
package com.sky.core.player.sdk.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import androidx.annotation.UiThread
import androidx.media3.ui.AspectRatioFrameLayout
import com.comcast.helio.api.HelioVideoViewProvider
import com.sky.core.player.sdk.R
import com.sky.core.player.sdk.debug.DebugVideoView
import com.sky.core.player.sdk.util.checkMainThreadOrRaiseException
import kotlin.math.max

/**
 * To play video as Custom View and allow player to override some toggling (such as Fit Mode).
 */
class VideoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes),
    VideoCoreView {

    /**
     * Looked up on first access, so it must not be read before init has inflated
     * video_player_layout.
     */
    private val contentFrame: AspectRatioFrameLayout by lazy { findViewById(R.id.content_frame) }

    /**
     * Cached inflated views, cleared whenever getPlayerView rebuilds the stubs so that they are
     * never reused across resets.
     */
    private var mainContentPlayerView: View? = null
    private var adContentPlayerView: View? = null
    /**
     * Last parent scale applied; null means none has been applied, so the next computed scale
     * always counts as a change.
     */
    private var lastParentScale: Pair<Float, Float>? = null

    /**
     * Main view first, then ad view; the list is empty if neither has been inflated yet.
     */
    private fun playerViews(): List<View> {
        var result = listOf<View>()
        mainContentPlayerView?.also { result = result + it }
        adContentPlayerView?.also { result = result + it }
        return result
    }

    init {
        init(context, attrs)
    }

    @UiThread
    override fun createHelioVideoViewProvider(
        isProtectedContent: Boolean,
        requestPlayerAnimation: Boolean,
        useDoubleSurface: Boolean,
    ): HelioVideoViewProvider {
        checkMainThreadOrRaiseException()
        // Rebuilds the stubs and drops the cached views, so the provider below always inflates
        // into the new stubs.
        getPlayerView(isProtectedContent, requestPlayerAnimation)
        return object : HelioVideoViewProvider {
            override fun provideMainContentView(): View {
                // A ViewStub leaves the hierarchy once inflated, so this lookup returns null on
                // later calls; the cached view is checked first for that reason.
                val mainContentPlayerStub: ViewStub? = findViewById(R.id.mainContentPlayerStub)
                if (mainContentPlayerView == null) {
                    mainContentPlayerStub!!.layoutResource =
                        videoSurfaceResourceId(isProtectedContent, requestPlayerAnimation)
                    mainContentPlayerView = mainContentPlayerStub.inflate()
                }
                return mainContentPlayerView!!
            }

            override fun provideAdContentView(): View? {
                // Without double surface nothing is inflated and the cached ad view is returned,
                // which is null after a reset.
                if (useDoubleSurface) {
                    val adContentPlayerStub: ViewStub? = findViewById(R.id.adContentPlayerStub)
                    if (adContentPlayerView == null) {
                        adContentPlayerStub!!.layoutResource =
                            videoSurfaceResourceId(isProtectedContent, requestPlayerAnimation)
                        adContentPlayerView = adContentPlayerStub.inflate()
                    }
                }
                return adContentPlayerView
            }

            override fun provideSubtitleViewContainer(): FrameLayout? {
                return findViewById(R.id.subtitleView)
            }
        }
    }

    @UiThread
    override fun getPlayerView(): View {
        checkMainThreadOrRaiseException()
        // Returns this whole view, not the content frame that getVideoContainer returns.
        return this
    }

    @UiThread
    private fun getPlayerView(protectedContent: Boolean, playerAnimationsEnabled: Boolean): View {
        checkMainThreadOrRaiseException()
        val playerContentFrame: AspectRatioFrameLayout = contentFrame
        // Only the texture view case makes the frame visible here; in the surface view case it
        // stays as it was until setContentFrameAspectRatio shows it.
        if (protectedContent || !playerAnimationsEnabled) {
        } else {
            playerContentFrame.visibility = VISIBLE
        }
        playerContentFrame.removeAllViews()
        mainContentPlayerView = null
        adContentPlayerView = null
        // Inflated with attachToRoot false and then added explicitly, so the stubs end up as a
        // child of the content frame.
        playerContentFrame.addView(
            LayoutInflater.from(playerContentFrame.context)
                .inflate(R.layout.video_player_stubs, playerContentFrame, false)
        )
        return playerContentFrame
    }

    private fun videoSurfaceResourceId(
        protectedContent: Boolean,
        playerAnimationsEnabled: Boolean,
    ): Int {
        // Example: protected=false and animations on gives the texture view; protected=true, or
        // animations off, gives the surface view.
        return if (protectedContent || !playerAnimationsEnabled) {
            R.layout.video_surface_view
        } else {
            R.layout.video_texture_view
        }
    }

    override fun getVideoContainer(): ViewGroup {
        return contentFrame
    }

    @UiThread
    override fun setContentFrameAspectRatio(aspectRatio: Float) {
        checkMainThreadOrRaiseException()
        // Posted, so the aspect ratio and the visibility change are applied together after the
        // current queued work.
        post {
            contentFrame.setAspectRatio(aspectRatio)
            contentFrame.visibility = VISIBLE
        }
    }

    /**
     * Applies the given [VideoSizeMode] to the content frame.
     */
    @UiThread
    override fun setVideoSizeMode(videoSizeMode: VideoSizeMode) {
        checkMainThreadOrRaiseException()
        // The ordinal is passed on, and VideoModeUtil maps FIT_HEIGHT to zoom and any other value
        // to fit.
        applyVideoSizeMode(videoSizeMode.ordinal)
    }

    private fun applyVideoSizeMode(videoSizeMode: Int) {
        post {
            contentFrame.resizeMode = VideoModeUtil.getResizeModeByVideoMode(videoSizeMode)
            postOnAnimation {
                // we need to reapply the parent scaling after the resize mode is updated, as
                // the resize mode will overwrite any size parameters we have previously applied
                // reset the cached value
                lastParentScale = null
                // apply it afresh
                applyParentScaleIfNeeded()
            }
        }
    }

    @UiThread
    override fun getDebugViewView(): DebugVideoView? {
        checkMainThreadOrRaiseException()
        // After the stub is inflated, the debug view takes its place, so this lookup finds it on
        // later calls.
        var debugVideoView: DebugVideoView? = findViewById(R.id.debug_video_view)
        if (debugVideoView == null) {
            val debugVideoViewStub: ViewStub? = findViewById(R.id.debug_video_view_stub)
            debugVideoView = debugVideoViewStub?.inflate() as DebugVideoView
        }
        return debugVideoView
    }

    /**
     * We want to detect if this video view is within a scaled parent, and if so scale ourselves
     * to compensate for the scale applied to the parent.
     *
     * For example if one of our parent views has a scaleX of 0.5, then we would apply a scale of 2.0 to counteract this.
     * This compensation is currently switched off.
     */
    private fun shouldApplyParentScaleIfNeeded(): Boolean {
        return false
    }

    private fun applyParentScaleIfNeeded() {
        if (shouldApplyParentScaleIfNeeded()) {
            // Skips the work when the scale equals the last one applied, e.g. (0.5, 0.5) computed
            // twice in a row.
            computeParentScale().takeIf { it != lastParentScale }?.also { parentScale ->
                lastParentScale = parentScale
                postOnAnimation {
                    playerViews().forEach { playerView ->
                        playerView.pivotX = 0f
                        playerView.pivotY = 0f
                        // Example: a parent scaleX of 0.5 gives 1/0.5 = 2.0; a parent scale of 2.0
                        // gives 0.5, which max raises to 1; zero maps to 0 to avoid dividing by
                        // zero.
                        playerView.scaleX = if (parentScale.first == 0f) {
                            0f
                        } else {
                            max(1f, 1f / parentScale.first)
                        }
                        playerView.scaleY = if (parentScale.second == 0f) {
                            0f
                        } else {
                            max(1f, 1f / parentScale.second)
                        }
                        val layoutParams = playerView.layoutParams
                        // An unscaled axis keeps MATCH_PARENT; otherwise e.g. a 1920 px frame at
                        // scale 0.5 gives 960 px.
                        layoutParams.width =
                            if (parentScale.first == 1f) ViewGroup.LayoutParams.MATCH_PARENT else (contentFrame.width * parentScale.first).toInt()
                        layoutParams.height =
                            if (parentScale.second == 1f) ViewGroup.LayoutParams.MATCH_PARENT else (contentFrame.height * parentScale.second).toInt()
                        playerView.layoutParams = layoutParams
                    }
                }
            }
        }
    }

    private fun computeParentScale(): Pair<Float, Float> {
        var parent = this.parent
        // Returns only the nearest ancestor scaled on either axis, not the product of all scales,
        // and (1, 1) once the walk passes the top ViewGroup.
        while (parent is ViewGroup) {
            if (parent.scaleX != 1f || parent.scaleY != 1f) {
                return Pair(parent.scaleX, parent.scaleY)
            } else {
                parent = parent.parent
            }
        }
        return Pair(1f, 1f)
    }

    private fun init(context: Context, attrs: AttributeSet?) {
        // The XML attribute is later compared against enum ordinals, so its integer values follow
        // VideoSizeMode order.
        var videoSizeMode = VideoSizeMode.FIT_WIDTH.ordinal
        if (attrs != null) {
            val typedArray = context.theme.obtainStyledAttributes(
                attrs,
                R.styleable.VideoPlayer, 0, 0
            )
            videoSizeMode = typedArray.getInteger(
                R.styleable.VideoPlayer_videoSizeMode,
                videoSizeMode
            )
            // The TypedArray is recycled right after the read, once the value is no longer needed.
            typedArray.recycle()
        }
        LayoutInflater.from(context)
            .inflate(R.layout.video_player_layout, this, true)
        // The step is posted, so contentFrame is resolved only after the inflate above has run.
        applyVideoSizeMode(videoSizeMode)
    }
}
