/*
 * Plays a live channel for a navigation entry. It reads the channel id, name, Conviva profile id,
 * tile title and four analytics strings from the entry's arguments. When the channel id and name
 * are both present and the user is logged in, it hides the immersive UI and passes a channel state
 * flow, the territory and version from the injected StreamingParams, and the Conviva configuration
 * mapped from AppConfig to the streaming helper. A back press or the stream's close action calls
 * onBack. If the id or name is missing, it records an exception, and a user who is not logged in
 * sees nothing.
 */
package com.sky.sport.coreui.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import com.sky.core.video.adapter.domain.config.ChannelDetails
import com.sky.sport.commonui.ui.ImmersiveToggle
import com.sky.sport.config.AppConfig
import com.sky.sport.group.streaming.StreamingHelper
import com.sky.sport.group.streaming.StreamingParams
import com.sky.sport.group.streaming.domain.ExtraStreamingAnalyticsParams
import com.sky.sport.interfaces.crashreporter.CrashReporter
import com.sky.sport.login.domain.User
import com.sky.sport.login.viewmodel.UserViewModel
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import org.koin.androidx.compose.koinViewModel
import org.koin.java.KoinJavaComponent

internal class LiveChannelComposable(
    private val onBack: () -> Unit,
    private val config : AppConfig,
    private val navigationViewModel: AppNavigationViewModel,
    private val crashReporter: CrashReporter,
    ) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        navBackStackEntry: NavBackStackEntry,
    ) {
        // The back handler is registered before any branch, so back is caught even when the
        // arguments are missing and nothing else is drawn.
        BackHandler { onBack() }
        // A null channelId or channelName sends control to the else branch, which records an
        // exception instead of building the player.
        val channelId : String? = navBackStackEntry.arguments?.getString("channelId",null)
        val channelName : String? = navBackStackEntry.arguments?.getString("channelName",null)
        val convivaProfileId = navBackStackEntry.arguments?.getString("convivaProfileId")
        val liveEventTileTitle : String = navBackStackEntry.arguments?.getString("liveEventTileTitle") ?: ""
        // A missing analytics argument becomes an empty string, so all four fields are non-null;
        // for example, with no "videoAnalyticsContentType" argument, contentType is "".
        val extraStreamingAnalyticsParams = ExtraStreamingAnalyticsParams(
            viewComponent = navBackStackEntry.arguments?.getString("videoAnalyticsViewComponent") ?: "",
            contentType = navBackStackEntry.arguments?.getString("videoAnalyticsContentType") ?: "",
            pageNameGroup = navBackStackEntry.arguments?.getString("videoAnalyticsNameGroup") ?: "",
            clientHashId = navBackStackEntry.arguments?.getString("videoAnalyticsCustomerId") ?: ""
        )
        val userViewModel: UserViewModel = koinViewModel()
        // Reading the user through a delegated state makes the content recompose when the user
        // changes, so the logged-in check below is made again.
        val user by userViewModel.user.collectAsStateWithLifecycle()
        // inject returns a lazy value, so StreamingParams is looked up in Koin only when its
        // fields are first read below.
        val streamingHelperParams: StreamingParams by KoinJavaComponent.inject(StreamingParams::class.java)

        if (channelId != null && channelName != null) {
            // remember has no keys, so the same MutableStateFlow is kept across recompositions and
            // is built from the first channel id and name seen.
            val channelDetails = remember { MutableStateFlow(ChannelDetails(channelId = channelId, channelName = channelName)) }
            (user as? User.LoggedIn)?.let {
                // This call sits in the composition body, so it runs again each time the logged-in
                // branch recomposes.
                ImmersiveToggle.hide()

                // Starts at 0; nothing reads it since the close action goes back.
                var convivaSessionStartTimeMs by remember { mutableLongStateOf(0L) }
                // The value passed as territory is territoryHeader, even though the local is named
                // packageName.
                val packageName = streamingHelperParams.territoryHeader
                val versionName = streamingHelperParams.versionName
                val streamingAnalyticsConfiguration =
                    config.mapToCoreVideoConvivaConfiguration()

                // Fixed flags: close button on, no fullscreen button, maximise/minimise and mute
                // both always false.
                StreamingHelper.CreateStreamingComposable(
                    channelDetailsState = channelDetails,
                    contentIdentifier = convivaProfileId,
                    liveEventTitle = liveEventTileTitle,
                    territory = packageName,
                    version = versionName,
                    convivaConfiguration = streamingAnalyticsConfiguration,
                    onCloseStream = {
                        onBack()
                    },
                    showCloseButton = true,
                    showFullscreenButton = false,
                    showMaximiseOrMinimise = flowOf(false),
                    onMuteAudio = FalseFlowSupplier.FALSE_FLOW,
                    extraStreamingAnalyticsParams = extraStreamingAnalyticsParams,
                )
            }
        } else {
            // Nothing is drawn in this case, and the screen stays until the back handler above
            // calls onBack.
            crashReporter.recordException(Throwable("Channel Id and Channel name navigation arguments are null"))
        }
    }
}
