/*
 * Holds every argument a streaming player composable needs and hands them, in a fixed order, to
 * StreamingHelper.CreateStreamingComposable each time it is invoked. All fields are set once at
 * construction, so a changed value such as a new content id or orientation needs a new instance.
 * The retry, first frame, player ready and dispose callbacks are passed through without being
 * called here. The state and events flows go through as they are, so whatever collects them
 * happens inside the helper.
 */
package app.streaming

import androidx.compose.runtime.Composable
import com.sky.core.player.addon.common.config.ConvivaConfiguration
import com.sky.sport.common.domain.ConnectivityChecker
import com.sky.sport.group.streaming.StreamingHelper
import com.sky.sport.group.streaming.StreamingInitialisationManagerImpl
import com.sky.sport.group.streaming.domain.ExtraStreamingAnalyticsParams
import com.sky.sport.interfaces.crashreporter.CrashReporter
import com.sky.sport.interfaces.trackers.Trackers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

// Re-runs CreateStreamingComposable with the captured arguments on recomposition.
public class StreamingComposableContent(
    private val streamingHelper: StreamingHelper,
    private val stateFlow: MutableStateFlow<*>,
    private val contentId: String,
    private val eventId: String,
    private val sportName: String,
    private val tournamentId: String,
    private val isLive: Boolean,
    private val connectivityChecker: ConnectivityChecker,
    private val convivaConfiguration: ConvivaConfiguration,
    private val trackers: Trackers,
    private val retryAction: () -> Unit,
    private val onFirstFrame: () -> Unit,
    private val onPlayerReady: () -> Unit,
    private val isPortrait: Boolean,
    private val isAudioOnly: Boolean,
    private val eventsFlow: Flow<*>,
    private val onDispose: () -> Unit,
    private val params: ExtraStreamingAnalyticsParams,
    private val crashReporter: CrashReporter,
    private val streamingInitialisationManagerImpl: StreamingInitialisationManagerImpl
) : @Composable() () -> Unit {
    /**
     * Must stay composable because the helper call is composable, which also means it can only be
     * invoked during composition.
     */
    @Composable
    override fun invoke() {
        // The order must match the helper's parameter list; swapping two neighbours of the same
        // type, such as isPortrait and isAudioOnly, would still compile but pass the wrong values.
        streamingHelper.CreateStreamingComposable(
            stateFlow,
            contentId,
            eventId,
            sportName,
            tournamentId,
            isLive,
            connectivityChecker,
            convivaConfiguration,
            trackers,
            retryAction,
            onFirstFrame,
            onPlayerReady,
            isPortrait,
            isAudioOnly,
            eventsFlow,
            onDispose,
            params,
            crashReporter,
            streamingInitialisationManagerImpl
        )
    }
}
