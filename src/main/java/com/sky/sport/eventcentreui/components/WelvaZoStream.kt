/*
 * Shows a live stream for a WelvaZo use case by collecting channel details from the streaming
 * manager's state flow and picking what to render from them: a loading view while the details are
 * null, an error view when the channel id is empty, nothing for a logged-out user, or the player
 * built by StreamingHelper. Each new channel id is written to the crash reporter. The system back
 * press and the player's close button both lead to onBack, but repeated close actions are
 * throttled with a remembered timestamp.
 */
package com.sky.sport.eventcentreui.components

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.sky.core.player.addon.common.config.ConvivaConfiguration
import com.sky.sport.commonui.ui.CombinedPreviews
import com.sky.sport.commonui.ui.KoinPreviewProvider
import com.sky.sport.commonui.ui.LoadingComponent
import com.sky.sport.error.ErrorType
import com.sky.sport.errorui.ErrorComponent
import com.sky.sport.welvazo.data.WelvaZoRepository
import com.sky.sport.welvazo.usecase.WelvaZoUseCase
import com.sky.sport.eventcentreui.previewContent
import com.sky.sport.group.streaming.StreamingHelper
import com.sky.sport.group.streaming.domain.ChannelDetails
import com.sky.sport.group.streaming.domain.ExtraStreamingAnalyticsParams
import com.sky.sport.group.streaming.domain.StreamingManager
import com.sky.sport.interfaces.crashreporter.CrashReporter
import com.sky.sport.interfaces.login.AuthTokenProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.compose.koinInject

// Minimum interval between two handled close actions
const val CLOSE_DEBOUNCE_PERIOD = 1000

@Composable
internal fun WelvaZoStream(
    onBack: () -> Unit,
    onMinimiseStream: () -> Unit,
    onMaximiseStream: () -> Unit,
    showMaximiseOrMinimise: Flow<Boolean>,
    muteAudio: Flow<Boolean>,
    extraStreamingAnalyticsParams: ExtraStreamingAnalyticsParams,
    useCase: WelvaZoUseCase,
    modifier: Modifier = Modifier,
    streamingManager: StreamingManager = koinInject(),
    authTokenProvider: AuthTokenProvider = koinInject(),
    convivaConfiguration: ConvivaConfiguration? = null,
    crashReporter: CrashReporter = koinInject()
) {
    val convivaProfileId = useCase.convivaProfileId
    val pageTitle = useCase.title
    // remember keeps the same flow instance across recompositions, so collection is not restarted;
    // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED.
    val channelDetailsState = remember { streamingManager.channelDetailState }
        .collectAsStateWithLifecycle()

    // Keyed on the details value, so the effect runs again and logs once for every new channel; a
    // null value logs nothing.
    LaunchedEffect(channelDetailsState.value) {
        channelDetailsState.value?.let { channelDetails ->
            crashReporter.recordLog("Event centre stream channel: ${channelDetails.channelId}")
        }
    }

    BackHandler {
        onBack()
    }

    Box(modifier = modifier) {

        val streamChannelDetails = channelDetailsState.value
        if (streamChannelDetails == null) {
            LoadingComponent()
        } else {
            val channelDetails = streamChannelDetails
            if (channelDetails.channelId.isEmpty()) {
                ErrorComponent(
                    errorType = ErrorType.BfFUnreachable("Channel ID is empty")
                )
            } else {
                // Read synchronously during composition, so a login change only shows up on a
                // later recomposition; when false the Box is left empty.
                val isUserLoggedIn = authTokenProvider.isLoggedInSync()

                if (isUserLoggedIn) {
                    // Time of the last close action that was passed on to onBack
                    val lastCloseTime = remember { mutableLongStateOf(0L) }

                    StreamingHelper.CreateStreamingComposable(
                        channelDetailsState = channelDetails.toAdapterChannelDetails(),
                        contentIdentifier = convivaProfileId,
                        liveEventTitle = pageTitle,
                        territory = useCase.territoryHeader,
                        version = useCase.versionName,
                        convivaConfiguration = convivaConfiguration,
                        onCloseStream = {
                            val now = System.currentTimeMillis()
                            if (now - lastCloseTime.longValue > CLOSE_DEBOUNCE_PERIOD) {
                                // Example: lastCloseTime starts at 0, so the first close passes; a
                                // second close 600 ms later fails 600 > 1000 and is dropped, while
                                // one 1001 ms later passes. The time is stored before onBack runs.
                                lastCloseTime.longValue = now
                                onBack()
                            }
                        },
                        onMaximizeButtonClicked = onMaximiseStream,
                        onMinimizeButtonClicked = onMinimiseStream,
                        onMuteAudio = { muteAudio },
                        showCloseButton = true,
                        showFullscreenButton = true,
                        showMaximiseOrMinimise = showMaximiseOrMinimise,
                        extraStreamingAnalyticsParams = extraStreamingAnalyticsParams
                    )
                }
            }
        }
    }
}

@CombinedPreviews
@Composable
fun WelvaZoStreamPreview() {
    // Repository content is set as a side effect each time the preview composes, before the Koin
    // preview scope is built.
    WelvaZoRepository.setWelvaZoContent(previewContent)
    KoinPreviewProvider(
        appDeclaration = WelvaZoKoinLambdas.welvaZoPreviewDeclaration
    ) {

    }
}

/**
 * Copies id and name into the adapter's ChannelDetails type and wraps the copy in a
 * MutableStateFlow, because the streaming helper takes a flow; each call makes a new flow.
 */
private fun ChannelDetails.toAdapterChannelDetails() =
    MutableStateFlow(
        com.sky.core.video.adapter.domain.config.ChannelDetails(
            this.channelId, this.channelName
        )
    )
