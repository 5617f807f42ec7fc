/*
 * Draws a video player overlay and drives its play/pause, close, live text, fullscreen, progress
 * bar and error screen. initialise must run before any other use: it sets the scope, playback
 * handler and configuration that nearly every method reads, then wires the click listeners and the
 * starting visibility. The loading and paused flags and a single fade-out job make up the shared
 * state: showing controls starts the timer, and when it expires hideControls runs. Taps and the
 * play and pause buttons update the overlay and forward the action to the PlaybackHandler. A
 * ViewSwitcher swaps between the player (child 0) and an error screen (child 1), whose text is
 * trimmed to fit above the retry button.
 */
package com.sky.core.video.controls

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import com.sky.core.video.controls.errors.VideoError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The constructor needs a non-null AttributeSet, so the view can only be created from layout
 * inflation or with explicit attributes.
 */
public class SimpleVideoControlsView constructor(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs), VideoControls {

    private val switcher: ViewSwitcher
    private val errorScreen: ConstraintLayout
    private val retry: Button
    private val errorHeadline: TextView
    private val errorBody: TextView
    private val errorClose: View
    private val play: View
    private val pause: View
    private val close: View
    private val liveText: View
    private val controlsRoot: View
    private val videoControlsParent: View
    private val progressBar: View
    /**
     * Every view listed here is hidden first in setupControls; maximise and minimise are not part
     * of this list.
     */
    private val allControls: List<View>
    /**
     * Rebuilt by setupControls from the configuration and used only to set the initial visibility.
     */
    private val enabledControls: MutableList<View> = mutableListOf()
    /**
     * Captured from the inflated layout so that showErrorScreen can restore the limits before
     * trimming them again for a new error.
     */
    private val defaultErrorBodyMaxLines: Int
    private val defaultErrorHeadlineMaxLines: Int

    /**
     * These are set by initialise, and reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var coroutineScope: CoroutineScope
    private lateinit var viewAnimator: ViewAnimator
    /**
     * Starts true so that root taps are ignored until loaded() clears it.
     */
    private var loading = true
    /**
     * Holds at most one pending fade: startFadeOutTimer cancels the old job before storing a new
     * one.
     */
    private var fadeOutTimerJob: Job? = null

    private var paused = false

    internal lateinit var configuration: SimpleVideoControlsConfiguration

    internal lateinit var playbackHandler: PlaybackHandler

    internal val maximise: View
    internal val minimise: View

    init {
        inflate(context,
            R.layout.player_view,
            this)
        switcher = findViewById(R.id.player_view_switcher)
        errorScreen = findViewById(R.id.error_screen)
        retry = findViewById(R.id.retry_button)
        errorHeadline = findViewById(R.id.video_error_headline)
        errorBody = findViewById(R.id.video_error_message)
        errorClose = findViewById(R.id.error_close)
        play = findViewById(R.id.video_controls_play)
        pause = findViewById(R.id.video_controls_pause)
        close = findViewById(R.id.video_controls_close)
        maximise = findViewById(R.id.video_controls_maximise)
        minimise = findViewById(R.id.video_controls_minimise)
        liveText = findViewById(R.id.live_text)
        controlsRoot = findViewById(R.id.video_controls_root)
        videoControlsParent = findViewById(R.id.video_controls_parent)
        progressBar = findViewById(R.id.live_video_progress_bar)

        allControls = listOf(play, pause, liveText, close)
        defaultErrorBodyMaxLines = errorBody.maxLines
        defaultErrorHeadlineMaxLines = errorHeadline.maxLines
    }

    /**
     * Announce a message to accessibility services.
     */
    override fun announceForPlayerAccessibility(@StringRes message: Int) {
        // Resolves the resource through the root view's context, then delegates to the String
        // overload.
        val messageText = rootView.context.getString(message)
        announceForPlayerAccessibility(messageText)
    }

    /**
     * Announce a message to accessibility services.
     */
    override fun announceForPlayerAccessibility(message: String) {
        rootView.announceForAccessibility(message)
    }

    private fun animateInRootControls() {
        if (configuration.animateControls) {
            viewAnimator.animateIn(controlsRoot)
        } else {
            controlsRoot.visibility = VISIBLE
        }
    }

    private fun animateOutRootControls() {
        if (configuration.animateControls) {
            viewAnimator.animateOut(controlsRoot)
        } else {
            controlsRoot.visibility = GONE
        }
    }

    /**
     * Lowers each limit to the text's current lineCount so trimming starts from the lines actually
     * shown; for example, maxLines 5 with 3 laid-out lines becomes 3.
     */
    private fun initMaxLines() {
        if (errorBody.maxLines > errorBody.lineCount) {
            errorBody.maxLines = errorBody.lineCount
        }
        if (errorHeadline.maxLines > errorHeadline.lineCount) {
            errorHeadline.maxLines = errorHeadline.lineCount
        }
    }

    /**
     * Removes lines from the body first, then from the headline, until the text plus the retry
     * button fits in the error screen.
     */
    private fun setErrorMaxLines() {
        // Runs now if the error screen is already laid out, otherwise after its next layout
        errorScreen.doOnLayout {
            initMaxLines()

            fun overlapsWithControls(): Boolean {
                val errorTopPadding: Int = errorBody.totalPaddingTop
                val marginTop: Int = (retry.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
                // Example: screen height 600, body top padding 40 and retry margin 16 leave 544; a
                // 2×30 headline plus a 6×20 body is 180, and with a 48 px button that makes 228,
                // so nothing overlaps.
                val availableSpace: Int = errorScreen.height - (errorTopPadding + marginTop)
                val textHeight =
                    errorHeadline.lineCount * errorHeadline.lineHeight + errorBody.lineCount * errorBody.lineHeight
                val ensureSpaceForControlsHeights = textHeight + retry.height
                return ensureSpaceForControlsHeights > availableSpace
            }
            if (overlapsWithControls()) {
                // Each step removes one line and calls setErrorMaxLines again, so the fit is
                // re-measured with the new line counts. Once neither view has more than one line,
                // the body drops to zero lines and the repetition stops.
                if (errorBody.maxLines > 1) {
                    errorBody.maxLines = errorBody.lineCount - 1
                    setErrorMaxLines() // Recheck and continue
                } else if (errorHeadline.maxLines > 1) {
                    errorHeadline.maxLines = errorHeadline.lineCount - 1
                    setErrorMaxLines() // Recheck and continue
                } else {
                    errorBody.maxLines = 0
                }
            }
        }
    }


    /**
     * The root tap listener is always set; play/pause and close get listeners only when the
     * configuration enables them.
     */
    private fun setupClickListeners() {
        // The invoke operator of ControlsClickListener turns the function reference into an
        // OnClickListener bound to this view.
        setOnClickListener(ControlsClickListener(ControlsClickListener::onRootClick, this))

        if (configuration.showPlayPause) {
            play.setOnClickListener(ControlsClickListener(ControlsClickListener::onPlayClick, this))
            pause.setOnClickListener(ControlsClickListener(ControlsClickListener::onPauseClick, this))
        }
        if (configuration.showClose) {
            close.setOnClickListener(ControlsClickListener(ControlsClickListener::onCloseClick, this))
        }
        if (configuration.showFullscreenButton) {
            // The fullscreen listeners and MaximiseMinimiseObserver.observe() run inside a
            // coroutine on the supplied scope, not synchronously here.
            coroutineScope.launch {
                maximise.setOnClickListener {
                    this@SimpleVideoControlsView.maximise()
                }

                minimise.setOnClickListener {
                    this@SimpleVideoControlsView.minimise()
                }

                MaximiseMinimiseObserver(this@SimpleVideoControlsView).observe()
            }
        } else {
            // With fullscreen disabled, both buttons stay hidden and get no listeners.
            minimise.isVisible = false
            maximise.isVisible = false
        }

        errorClose.setOnClickListener(ControlsClickListener(ControlsClickListener::onErrorCloseClick, this))

        retry.setOnClickListener(ControlsClickListener(ControlsClickListener::onRetryClick, this))
    }

    private fun setupControls() {
        // Setup the UI
        controlsRoot.setBackgroundColor(
            context.getColor(configuration.controlsBackgroundColor)
        )

        // Play and pause stay hidden here; only showPlay and showPause make them visible later.
        allControls.onEach { it.visibility = GONE }

        // Setup which controls should be enabled or disabled initially.
        // This is just used to control visibility.
        enabledControls.clear()
        if (configuration.showClose) {
            enabledControls.add(close)
        }
        if (configuration.showLiveText) {
            enabledControls.add(liveText)
        }
        enabledControls.onEach { it.visibility = VISIBLE }
    }

    /**
     * showControls already starts the fade timer, and the following startFadeOutTimer cancels it
     * and starts a fresh one.
     */
    override fun loaded() {
        announceForPlayerAccessibility(R.string.video_controls_loaded)
        showControlsRoot(false)
        showProgressBar(false)
        loading = false
        paused = false
        showControls()
        startFadeOutTimer()
    }

    /**
     * Cancelling the fade keeps a pending timer from hiding the controls while loading; the
     * loading flag makes root taps ignored.
     */
    override fun loading() {
        announceForPlayerAccessibility(R.string.video_controls_loading)
        resetFadeOutTimer()
        showControlsRoot(false)
        showProgressBar(true)
        loading = true
    }

    /**
     * The flag is set before onPlayerPause so later show and hide calls pick the play button. The
     * timer is cancelled so the controls stay up while paused.
     */
    override fun pause() {
        paused = true
        onPlayerPause()
        resetFadeOutTimer()

        // Post pause click to the playbackHandler
        playbackHandler.pause()
    }

    /**
     * Restarts the fade so the controls hide again after playback resumes.
     */
    override fun play() {
        paused = false
        onPlayerPlay()
        startFadeOutTimer()

        // Post play click to the playbackHandler
        playbackHandler.play()
    }

    /**
     * The fields must be assigned before the setup calls, because both setup calls read
     * configuration and setupClickListeners also launches on coroutineScope.
     */
    fun initialise(coroutineScope: CoroutineScope, playbackHandler: PlaybackHandler, configuration: SimpleVideoControlsConfiguration) {
        this.coroutineScope = coroutineScope
        this.playbackHandler = playbackHandler
        this.configuration = configuration
        viewAnimator = ViewAnimator(configuration.animationDurationMillis)

        setupClickListeners()
        setupControls()
    }


    /**
     * When maximised, the root fills its parent. Otherwise its height comes from a 16:9 ratio, and
     * it is constrained on all four sides to videoControlsParent. Either way the existing layout
     * params are replaced.
     */
    private fun setupControlsParams(controlsRoot: View, maximised: Boolean) = with(controlsRoot) {
        if (maximised) {
            layoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        } else {
            layoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
            ).apply {
                dimensionRatio = "16:9"
                topToTop = videoControlsParent.id
                startToStart = videoControlsParent.id
                endToEnd = videoControlsParent.id
                bottomToBottom = videoControlsParent.id
            }
        }
    }

    override fun maximise() {
        setupControlsParams(controlsRoot, true)
    }

    override fun minimise() {
        setupControlsParams(controlsRoot, false)
    }

    /**
     * Child 1 is the error screen and child 0 the player controls.
     */
    fun isErrorViewPresent() = switcher.displayedChild == 1

    override fun hideErrorScreen() {
        switcher.displayedChild = 0
    }

    override fun isPaused(): Boolean = paused

    override fun isShowingControls(): Boolean = controlsRoot.visibility == VISIBLE

    override fun onPlayerPause() {
        showPlay(true)
        announceForPlayerAccessibility(R.string.video_controls_paused)
    }

    override fun onPlayerPlay() {
        showPause(true)
        announceForPlayerAccessibility(R.string.video_controls_playing)
    }

    /**
     * The play/pause button is still updated to match the paused flag, so it is correct the next
     * time the root is shown.
     */
    override fun hideControls() {
        resetFadeOutTimer()
        animateOutRootControls()

        if (configuration.showPlayPause) {
            if (isPaused()) {
                showPlay(true)
            } else {
                showPause(true)
            }
        }
        announceForPlayerAccessibility(R.string.video_controls_hiding)
    }

    override fun resetFadeOutTimer() {
        fadeOutTimerJob?.cancel()
    }

    /**
     * The configuration flag wins: showClose(true) leaves the button hidden if close is disabled.
     */
    override fun showClose(show: Boolean) {
        close.isVisible = show && configuration.showClose
    }

    override fun showControls() {
        animateInRootControls()

        if (configuration.showPlayPause) {
            if (isPaused()) {
                showPlay(true)
            } else {
                showPause(true)
            }
        }
        announceForPlayerAccessibility(R.string.video_controls_showing)

        // The controls fade after the timer whether or not animation is enabled.
        startFadeOutTimer()
    }

    override fun showControlsRoot(show: Boolean) {
        controlsRoot.visibility = if (show) VISIBLE else GONE
    }

    /**
     * Both limits are reset to their layout defaults first, because a previous error may have
     * trimmed them. The retry button is shown only when the error supplies button text.
     */
    override fun showErrorScreen(error: VideoError) {
        errorHeadline.text = resources.getString(error.headlineResId)
        errorBody.text = resources.getString(error.bodyTextResId)
        errorHeadline.maxLines = defaultErrorHeadlineMaxLines
        errorBody.maxLines = defaultErrorBodyMaxLines
        retry.visibility = GONE
        setErrorMaxLines()

        error.buttonTextResId?.let {
            retry.text = resources.getString(it)
            retry.visibility = VISIBLE
        } ?: run {
            retry.visibility = GONE
        }

        // Shows the error screen in place of the player.
        switcher.displayedChild = 1
    }

    override fun showLiveText(show: Boolean) {
        liveText.isVisible = show && configuration.showLiveText
    }

    /**
     * Always hides play, so showPause(false) leaves both buttons hidden; showPlay mirrors this.
     */
    override fun showPause(show: Boolean) {
        pause.isVisible = show && configuration.showPlayPause
        play.isVisible = false
    }

    override fun showPlay(show: Boolean) {
        play.isVisible = show && configuration.showPlayPause
        pause.isVisible = false
    }

    override fun showProgressBar(show: Boolean) {
        progressBar.visibility = if (show) VISIBLE else GONE
    }

    /**
     * After hideControlsAfterMillis the job calls hideControls on the scope. Another start or a
     * reset before then cancels the job, so the controls stay visible.
     */
    override fun startFadeOutTimer() {
        resetFadeOutTimer()
        fadeOutTimerJob = coroutineScope.launch {
            // Hide the controls once the fade out delay has passed
            delay(configuration.hideControlsAfterMillis)
            hideControls()
        }
    }

    /**
     * A stateless set of handlers that each take the controls and the tapped view. Its invoke
     * operator adapts them into OnClickListeners.
     */
    internal object ControlsClickListener {
        /**
         * Post play click to the player
         */
        fun onPlayClick(controls: SimpleVideoControlsView, view: View): Unit = controls.play()

        /**
         * Post pause click to the player
         */
        fun onPauseClick(controls: SimpleVideoControlsView, view: View): Unit = controls.pause()

        /**
         * Post close click to the player
         */
        fun onCloseClick(controls: SimpleVideoControlsView, view: View) = controls.playbackHandler.close()

        /**
         * Post retry click to the player
         */
        fun onRetryClick(controls: SimpleVideoControlsView, view: View) = controls.playbackHandler.retry()

        /**
         * Show or hide controls according to a tap of the controls root view area
         */
        fun onRootClick(controls: SimpleVideoControlsView, view: View) {
            // Taps are ignored while loading; otherwise each tap toggles the controls based on the
            // root's visibility.
            if (controls.loading) return
            if (controls.isShowingControls()) {
                controls.hideControls()
            } else {
                controls.showControls()
            }
        }

        fun onErrorCloseClick(controls: SimpleVideoControlsView, view: View) = controls.playbackHandler.close()

        /**
         * Captures the controls instance so each listener passes it along with the tapped view to
         * the action.
         */
        operator fun invoke(action: (SimpleVideoControlsView, View) -> Unit, context: SimpleVideoControlsView) =
            View.OnClickListener { view ->
                action(context, view)
            }
    }
}
