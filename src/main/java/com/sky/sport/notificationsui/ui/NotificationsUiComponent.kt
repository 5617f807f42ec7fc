/*
 * Renders a scrollable notification settings screen from the view model's UI state. The screen has
 * a header, a box of general category cells, and an optional titled box of followed sport cells.
 * Every cell tap first checks whether the device allows notifications. If it does not, the phone's
 * notification settings open and the tap goes no further; otherwise the item goes to the view
 * model to toggle. The view model and permissions helper default to Koin lookups, so previews or
 * callers can supply their own.
 */
package com.sky.sport.notificationsui.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.sky.sport.common.domain.model.navigation.NotificationItem
import com.sky.sport.commonui.permissions.NotificationPermissions
import com.sky.sport.commonui.ui.KoinPreviewProvider
import com.sky.sport.group.theme.R
import com.sky.sport.group.ui.theme.SkyTheme
import com.sky.sport.notificationsui.viewmodel.NotificationsUiViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

@Composable
fun NotificationsUiComponent(
    modifier: Modifier = Modifier,
    model: NotificationsUiViewModel = koinViewModel(),
    permissions: NotificationPermissions = koinInject(),
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and
    // reading value here makes the screen recompose on every new state.
    val uiState = model.uiState.collectAsStateWithLifecycle().value
    val context = LocalContext.current

    LifecycleResumeEffect(Unit) {
        onPauseOrDispose { }
    }

    // While the state is null, nothing at all is emitted, not even an empty column.
    uiState?.let {
        Column(
            modifier = modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp),
        ) {
            NotificationsHeader(it.title, it.subtitle)
            // The permission check runs on each tap before any state change, so a tap while
            // notifications are off opens settings and leaves the selection as it was.
            NotificationsCategories(it.notificationItemsGeneral) { item ->
                val granted = handleNotificationsPermissionsRequest(
                    notificationPermissions = permissions,
                    context = context,
                )
                if (granted) {
                    // The lambda handed to the view model yields the captured flag, which is
                    // always true at this point because it only runs inside the granted branch.
                    model.toggleItemSelectionState(item) { granted }
                }
            }
            // Same guard as the categories, but this section draws nothing when the sports list is
            // empty.
            NotificationsItems(it.followingTitle, it.notificationItemsSports) { item ->
                val granted = handleNotificationsPermissionsRequest(
                    notificationPermissions = permissions,
                    context = context,
                )
                if (granted) {
                    model.toggleItemSelectionState(item) { granted }
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewNotificationsUiComponent() {
    // The preview modules let the koinViewModel and koinInject defaults resolve without the
    // running app.
    KoinPreviewProvider(SemanticsAndPreviewLambda.koinPreviewModules) {
        NotificationsUiComponent()
    }
}

@Composable
fun NotificationsHeader(
    title: String,
    subtitle: String,
) {
    Column(modifier = Modifier.padding(top = 30.dp)) {
        // Read from the current configuration, so a rotation or resize recomposes with the new
        // height.
        val screenHeightDp = LocalConfiguration.current.screenHeightDp
        Text(
            modifier = Modifier
                .padding(bottom = 16.dp)
                .clearAndSetSemantics {
                    // clearAndSetSemantics drops the text's own semantics, so accessibility
                    // services announce only this description.
                    contentDescription = title
                },
            text = title,
            color = SkyTheme.skyColors.corePrimary,
            // Smaller title on screens shorter than 720dp
            fontSize = if (screenHeightDp in 0..719) {
                20.sp
            } else {
                // Screens 720dp tall or taller land here; a 719dp screen gets 20sp instead.
                24.sp
            },
            style = SkyTheme.typography.headline5.copy(
                fontFamily = FontFamily(
                    Font(
                        R.font.ssportsd_regular,
                        FontWeight.Normal,
                    ),
                ),
            ),
        )
        Text(
            text = subtitle,
            color = SkyTheme.skyColors.corePrimary,
            fontSize = 14.sp,
            style = SkyTheme.typography.body4,
            modifier = Modifier
                .padding(bottom = 16.dp)
                .clearAndSetSemantics {
                    // As with the title, the subtitle's spoken label replaces its default
                    // semantics.
                    contentDescription = subtitle
                },
        )
    }
}

@Composable
fun NotificationsCategories(
    notificationItems: List<NotificationItem>,
    onClick: (NotificationItem) -> Unit,
) {
    // Modifiers apply in order: the 8dp rounded clip comes first, then a 1dp shadow drawn
    // unclipped, a border and a fill, both in the box background colour.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(8.dp))
            .shadow(
                elevation = 1.dp,
                shape = RoundedCornerShape(1.dp),
                clip = false,
            )
            .border(
                1.dp,
                SkyTheme.skyColors.generalBoxBackground,
                RoundedCornerShape(8.dp),
            )
            .background(SkyTheme.skyColors.generalBoxBackground)
            .wrapContentHeight(),
    ) {
        // Each cell gets the item, its index and the list size; with three items the indices are
        // 0, 1 and 2 and size is 3. The tap is wrapped so the item is always passed back.
        notificationItems.forEachIndexed { index, item ->
            NotificationCell(
                notificationListItem = item,
                onClick = { onClick(item) },
                size = notificationItems.size,
                index = index,
            )
        }
    }
}

@Composable
fun NotificationsItems(
    title: String,
    followingItems: List<NotificationItem>,
    onClick: (NotificationItem) -> Unit,
) {
    // An empty list hides both the section title and its box.
    if (followingItems.isNotEmpty()) {
        Text(
            text = title,
            style = SkyTheme.typography.body4.copy(
                color = SkyTheme.skyColors.generalBoxResultsTitle,
                fontWeight = FontWeight.Medium,
            ),
            fontSize = 14.sp,
            modifier = Modifier.padding(top = 24.dp, bottom = 12.dp),
        )
        Column(
            modifier = Modifier
                .padding(bottom = 24.dp)
                .clip(RoundedCornerShape(8.dp))
                .shadow(
                    elevation = 1.dp,
                    shape = RoundedCornerShape(1.dp),
                    clip = false,
                )
                .border(
                    1.dp,
                    SkyTheme.skyColors.generalBoxBackground,
                    RoundedCornerShape(8.dp),
                )
                .background(SkyTheme.skyColors.generalBoxBackground)
                .wrapContentHeight(),
        ) {
            // Here the caller's onClick goes straight to the cell rather than being wrapped as in
            // the categories box.
            followingItems.forEachIndexed { index, item ->
                NotificationCell(
                    notificationListItem = item,
                    onClick = onClick,
                    size = followingItems.size,
                    index = index,
                )
            }
        }
    }
}

/**
 * Returns true only when notifications are enabled for the given context. When they are not, it
 * opens the phone's notification settings as a side effect and returns false, so callers must skip
 * the tap's action.
 */
fun handleNotificationsPermissionsRequest(
    notificationPermissions: NotificationPermissions,
    context: Context,
) = if (!notificationPermissions.areNotificationsEnabled(context)) {
    notificationPermissions.launchPhoneNotificationSettings(context)
    false
} else {
    true
}
