/*
 * Loads stream options for a URL and shows them as a selectable list of tiles. StreamSelector asks
 * the view model to fetch on first composition, sends back presses to it, and collects its content
 * resource. WelvaZoStreamSelectorState turns that resource into a loading view, an error view with
 * retry, or the tile list. On success it also sends page-view analytics and announces that the
 * streams were updated. The tiles read two more view model flows, the selected stream id and a
 * disabled flag, and pass taps back through SelectStreamLambda.
 */
package com.sky.sport.eventcentreui.components.streamSelector

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.google.firebase.perf.metrics.AddTrace
import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.common.domain.Resource
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.commonui.ui.FontScalePreviews
import com.sky.sport.commonui.ui.KoinPreviewProvider
import com.sky.sport.commonui.ui.LightDarkPreviews
import com.sky.sport.commonui.ui.LoadingComponent
import com.sky.sport.error.ErrorType
import com.sky.sport.errorui.ErrorComponent
import com.sky.sport.welvazo.domain.FullScreenHandler
import com.sky.sport.welvazo.domain.streamSelector.StreamSelectorContent
import com.sky.sport.welvazo.domain.streamSelector.StreamSelectorItem
import com.sky.sport.eventcentreui.previewproviders.StreamSelectorTilePreviewProvider
import com.sky.sport.eventcentreui.viewmodels.StreamSelectorViewModel
import com.sky.sport.group.eventcentreui.R
import com.sky.sport.group.ui.theme.SkyDeviceInformation
import com.sky.sport.interfaces.accessibility.AccessibilityAnnouncer
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * Keyed on Unit, the fetch runs once when this enters composition and does not run again on
 * recomposition. The onRefresh parameter only reaches the back handler. The error retry passed
 * below refetches the same url.
 */
@AddTrace(name = "StreamSelectorComponent")
@Suppress("LongParameterList")
@Composable
public fun StreamSelector(
    url: String,
    shouldShowMaximise: MutableStateFlow<Boolean>,
    onSendTrackingPageViewOnPageLoad: (Analytics) -> Unit,
    onStreamSelected: ((Component.Link.OttLiveStream) -> Unit)? = null,
    fullScreenHandler: FullScreenHandler = koinInject(),
    viewModel: StreamSelectorViewModel = koinViewModel(),
    onRefresh: () -> Unit = {},
) {
    val context = LocalContext.current

    val isTablet = SkyDeviceInformation.isTablet

    LaunchedEffect(Unit) {
        viewModel.fetch(url)
    }

    // The remember keys mean the back lambda is rebuilt only when one of these inputs changes. The
    // view model decides what a back press does with the full-screen handler, the device type and
    // the maximise flag.
    BackHandler(
        onBack =
            remember(viewModel, fullScreenHandler, isTablet, context, shouldShowMaximise, onRefresh) {
                { viewModel.handleStreamSelectorOnBack(fullScreenHandler, isTablet, context, shouldShowMaximise, onRefresh) }
            },
    )
    // collectAsStateWithLifecycle only collects while the lifecycle is at least started, so no
    // updates arrive while the screen is in the background.
    val resource by viewModel.content.collectAsStateWithLifecycle()

    WelvaZoStreamSelectorState(
        streamSelector = resource,
        viewModel = viewModel,
        onSendTrackingPageViewOnPageLoad = onSendTrackingPageViewOnPageLoad,
        onStreamSelected = onStreamSelected,
        onRefresh = { viewModel.fetch(url) },
        modifier =
            Modifier.testTag(
                "StreamSelectorComponent",
            ),
    )
}

@Composable
public fun WelvaZoStreamSelectorState(
    streamSelector: Resource<ErrorType, StreamSelectorContent>,
    viewModel: StreamSelectorViewModel,
    onSendTrackingPageViewOnPageLoad: (Analytics) -> Unit,
    onStreamSelected: ((Component.Link.OttLiveStream) -> Unit)?,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    announcer: AccessibilityAnnouncer = koinInject(),
) {
    // Binding to currentState lets each branch use the smart-cast error or data.
    when (val currentState = streamSelector) {
        is Resource.Loading -> LoadingComponent()
        is Resource.Error ->
            ErrorComponent(
                errorType = currentState.error,
                onClick = { onRefresh() },
            )
        is Resource.Success -> {
            // Keyed on Unit inside the Success branch, this runs each time that branch enters
            // composition. For example, a retry that passes through Loading and then succeeds
            // sends the page view again. The whole Success resource is handed to the analytics
            // lambda.
            LaunchedEffect(Unit) {
                StreamSelectorAnalyticsSuspendLambda(onSendTrackingPageViewOnPageLoad, streamSelector)()
            }

            // stringResource is composable, so the text is resolved here rather than inside the
            // effect.
            val streamsUpdated = stringResource(R.string.streams_updated)
            // Keyed on the data, the announcement repeats whenever a Success carries data unequal
            // to the previous one, and also on re-entering this branch.
            LaunchedEffect(currentState.data) {
                announcer.announce(streamsUpdated)
            }
            // Only Text items are shown, and items of any other kind are dropped from the list.
            StreamSelectorContent(
                tiles = currentState.data.items.filterIsInstance<StreamSelectorItem.Text>(),
                viewModel = viewModel,
                modifier = modifier,
                onSelection = onStreamSelected,
            )
        }
    }
}

@Composable
public fun StreamSelectorContent(
    tiles: List<StreamSelectorItem.Text>,
    viewModel: StreamSelectorViewModel,
    modifier: Modifier = Modifier,
    onSelection: ((Component.Link.OttLiveStream) -> Unit)? = null,
) {
    // The selected id picks which tile is drawn and announced as playing. The disabled flag greys
    // out every tile and blocks clicks on all of them at once.
    val selectedStream by viewModel.selectedStreamFlow.collectAsStateWithLifecycle()
    val buttonsDisabled by viewModel.buttonsDisabled.collectAsStateWithLifecycle()

    LazyColumn(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(12.dp),
        contentPadding = PaddingValues(start = 24.dp, top = 24.dp, end = 24.dp, bottom = 8.dp),
    ) {
        // uniqueId keys let tiles keep their state when the list reorders. LazyColumn rejects
        // duplicate keys, so ids must be unique within one list.
        itemsIndexed(
            items = tiles,
            key = { _, item ->
                item.uniqueId
            },
        ) { index, item ->
            StreamSelectorTile(
                title = item.title,
                isUserContext = selectedStream == item.uniqueId,
                isUnavailable = buttonsDisabled,
                modifier =
                    Modifier
                        .testTag("ScreenSelectorItem-$index")
                        .clickable(enabled = !buttonsDisabled, onClick = SelectStreamLambda(viewModel, item, onSelection))
                        .clearAndSetSemantics {
                            // clearAndSetSemantics drops the tile's child semantics, so screen
                            // readers hear only this role and description.
                            role = Role.Button
                            // A selected tile titled "Main" is read as "Now Playing Main", and an
                            // unselected one as just "Main".
                            contentDescription =
                                if (item.uniqueId == selectedStream) {
                                    "Now Playing ${item.title}"
                                } else {
                                    item.title
                                }
                        },
            )
        }
    }
}

/**
 * Preview items come from StreamSelectorTilePreviewProvider. No fetch happens here, so selection
 * and disabled state are whatever the view model's flows start with.
 */
@FontScalePreviews
@LightDarkPreviews
@Composable
public fun StreamSelectorContentPreview(
    items: List<StreamSelectorItem.Text> = StreamSelectorTilePreviewProvider().values.toList(),
    darkTheme: Boolean? = null,
) {
    // Previews use an empty Koin setup, and the view model comes from koinViewModel.
    KoinPreviewProvider(
        appDeclaration = {},
        content =
            {
                StreamSelectorContent(
                    tiles = items,
                    viewModel = koinViewModel(),
                )
            },
    )
}
