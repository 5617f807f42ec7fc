/*
 * Shows the list of config environments and lets the user switch the app to another one.
 * SwitchEnvironmentComponent gets its view model from Koin and collects its content state. On
 * success it passes the model and data down through ShowEnvironmentList, LazyColumnContent and
 * EnvironmentItem to ContentCard. Each card shows one environment and, when it is the active one,
 * a marker dot. Tapping a card sends that environment's base URL back to the view model through
 * setNewBaseUrl.
 */
package com.sky.sport.screenui.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.sky.sport.common.domain.Resource
import com.sky.sport.commonui.ui.LoadingComponent
import com.sky.sport.config.data.SwitchEnvironmentModel
import com.sky.sport.config.data.SwitchEnvironmentModel.SwitchEnvironment
import com.sky.sport.group.ui.theme.Layout
import com.sky.sport.group.ui.theme.SkyTheme
import com.sky.sport.screenui.extensions.toRelativeTime
import com.sky.sport.screenui.viewModel.SwitchEnvironmentViewModel
import com.sky.sports.logging.data.Log
import org.koin.androidx.compose.koinViewModel

@Composable
internal fun ContentCard(
    viewModel: SwitchEnvironmentViewModel,
    item: SwitchEnvironment,
    onClickItem: (String) -> Unit
) {
    // The whole row is the click target, and it hands over item.baseUrl as stored, not the v9 form
    // used in the current-environment check below.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
            .clickable(onClick = { onClickItem(item.baseUrl) }),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // The weights 0.94 here and 0.06 on the marker split the row between the text and the dot.
        Column(
            modifier = Modifier
                .padding(end = 10.dp)
                .weight(0.94f)
        ) {
            Row(
                modifier = Modifier
                    .padding(bottom = 5.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = item.env,
                    color = SkyTheme.skyColors.corePrimary,
                    style = SkyTheme.typography.body2.copy(fontWeight = FontWeight.Bold)
                )
                Text(
                    text = item.lastUpdated.toRelativeTime(),
                    color = SkyTheme.skyColors.corePrimary,
                    style = SkyTheme.typography.body3,
                    modifier = Modifier
                        .padding(start = 16.dp)
                )
            }
            // softWrap = false with Ellipsis keeps the version on one line and cuts long values
            // with an ellipsis; the message below is handled the same way.
            Text(
                text = item.version,
                color = SkyTheme.skyColors.corePrimary,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                style = SkyTheme.typography.body3,
            )
            Text(
                text = item.message,
                color = SkyTheme.skyColors.corePrimary,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                style = SkyTheme.typography.body3
            )
        }
        // Marks the environment that is currently in use
        if (viewModel.currentBaseUrl == item.baseUrl.replace(
                "sportapp",
                "sportapp/v9"
            ) || viewModel.currentBaseUrl == "${item.baseUrl}v9/config/"
        ) {
            // The check accepts two forms of the current URL. A base URL ending in "sportapp/"
            // matches a current URL ending in "sportapp/v9/". Any base URL ending in "/" also
            // matches that base plus "v9/config/". replace changes every "sportapp" in the string,
            // not just the first.
            Box(
                modifier = Modifier
                    .size(15.dp)
                    .clip(CircleShape)
                    .background(SkyTheme.skyColors.utilityPrimary)
                    .padding(5.dp)
                    .weight(0.06f)
                    .align(alignment = Alignment.CenterVertically)
            )
        }
    }
}

@Composable
internal fun EnvironmentItem(
    model: SwitchEnvironmentViewModel,
    environment: SwitchEnvironment,
    onClickItem: (String) -> Unit
) {
    // Wraps the content in a card on the secondary surface colour, with 16dp side and 8dp vertical
    // spacing between cards.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        colors = CardDefaults.cardColors(containerColor = SkyTheme.skyColors.coreSurfaceSecondary)
    ) {
        ContentCard(model, environment, onClickItem)
    }
}

@Composable
internal fun LazyColumnContent(
    model: SwitchEnvironmentViewModel,
    data: SwitchEnvironmentModel
) {
    // The context is read here during composition because the click lambda runs later, outside
    // composition, where LocalContext cannot be read.
    val context = LocalContext.current
    LazyColumn(
        modifier = with(Layout) { Modifier.screenBody() },
        contentPadding = PaddingValues(
            start = Layout.menuHorizontalGutter,
            top = 8.dp,
            end = Layout.menuHorizontalGutter,
            bottom = 72.dp,
        ),
    ) {
        // This sorts the core and branch environments by version, highest first, and breaks ties
        // by id, also descending. The sort runs again on every recomposition.
        (data.core + data.branches).sortedWith(
            compareByDescending<SwitchEnvironment> { it.version }
                .thenByDescending { it.id }
        ).forEach {
            // Each environment becomes its own lazy item with no key, so items are identified by
            // their position in the sorted list.
            item {
                // The click stores the environment's base URL and restarts the app on it.
                EnvironmentItem(
                    model,
                    it
                ) { baseUrl ->
                    model.setNewBaseUrl(
                        context = context,
                        newBaseUrl = baseUrl,
                    )
                }
            }
        }
    }
}


@Composable
fun ShowEnvironmentList(
    viewModel: SwitchEnvironmentViewModel,
    data: SwitchEnvironmentModel,
    modifier: Modifier = Modifier
) {
    // navigationBarsPadding insets the list so its last entries are not drawn under the system
    // navigation bar.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(SkyTheme.skyColors.coreSurfacePrimary)
            .navigationBarsPadding(),
        contentAlignment = Alignment.TopCenter
    ) {
        LazyColumnContent(
            viewModel,
            data
        )
    }
}

@Composable
fun SwitchEnvironmentComponent(
    modifier: Modifier = Modifier,
    loadingModifier: Modifier = Modifier,
) {
    // koinViewModel resolves the instance from the nearest ViewModelStoreOwner, so recompositions
    // reuse the same view model and its state.
    val viewModel = koinViewModel<SwitchEnvironmentViewModel>()
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED and keeps
    // the last value otherwise.
    val data by viewModel.content.collectAsStateWithLifecycle()

    // Copying the delegated state into a local val lets the branches smart-cast it and read
    // resource.data.
    when (val resource = data) {
        is Resource.Success -> ShowEnvironmentList(
            viewModel,
            resource.data,
            modifier,
        )

        is Resource.Error -> {
            // On error nothing is drawn and only a debug log line is written, so the screen stays
            // blank.
            Log.d("Error to load environments")
        }

        // Loading uses loadingModifier rather than modifier; any other Resource state renders
        // nothing.
        Resource.Loading -> LoadingComponent(modifier = loadingModifier)
        else -> {}
    }
}
