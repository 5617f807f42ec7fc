/*
 * Builds the menu screen as a lazy list of headed cards of tappable entries with the app version
 * at the end, and turns each tap into navigation, an outside intent, a settings screen or a logout
 * modal. MenuComponent filters the top-level items once, holds the flag that shows the login
 * modal, and passes the signed-in state and a logout callback down through MenuItemComposable to
 * MenuSubItemComposable. A tap calls handleMenuItemClick, which branches on the sub-item's type
 * and then sends one tracking event using the menu's slug as the path. System entries branch again
 * in handleSystemAction, and login and sign-up put their analytics, encoded as JSON, into the
 * route.
 */
package com.sky.sport.screenui.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import com.google.firebase.perf.metrics.AddTrace
import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.analyticsui.viewmodel.AnalyticsTrackerViewModel
import com.sky.sport.common.domain.model.navigation.MenuItem
import com.sky.sport.common.domain.model.navigation.MenuSubItem
import com.sky.sport.common.domain.model.navigation.ModalContent
import com.sky.sport.common.domain.model.navigation.NavigationItem
import com.sky.sport.group.ui.theme.Layout
import com.sky.sport.group.ui.theme.SkyColor
import com.sky.sport.group.ui.theme.SkyTheme
import com.sky.sport.icons.SkyIcon
import com.sky.sport.interfaces.login.AuthTokenProvider
import com.sky.sport.login.viewmodel.LoginModalViewModel
import com.sky.sport.navigation.Destinations
import com.sky.sport.navigationui.viewModel.AppNavigationViewModel
import com.sky.sport.navigationui.viewModel.navigateTo
import com.sky.sport.notificationsui.domain.NotificationsUiRepository
import com.sky.sport.screen.domain.shouldBeIncluded
import com.sky.sport.screenui.ui.modal.LoginModalComponent
import com.sky.sport.screenui.viewModel.MenuViewModel
import com.sky.sport.version.AppVersion
import com.sky.sports.logging.data.Log
import java.net.URLEncoder
import kotlinx.serialization.json.Json
import kotlin.text.Charsets
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * Root of the menu screen; the view models and services after modifier come from Koin unless the
 * caller passes them, and the signed-in check runs here so that every sub-item is filtered against
 * the same value.
 */
@ExperimentalFoundationApi
@Composable
@AddTrace(name = "MenuComponent")
internal fun MenuComponent(
  menu: NavigationItem.Menu,
  appNavigationViewModel: AppNavigationViewModel,
  analyticsViewModel: AnalyticsTrackerViewModel,
  modifier: Modifier = Modifier,
  menuViewModel: MenuViewModel = koinViewModel(),
  authTokenProvider: AuthTokenProvider = koinInject(),
  loginModalViewModel: LoginModalViewModel = koinViewModel(),
  notificationsUiRepository: NotificationsUiRepository = koinInject(),
) {
  // Read afresh on each recomposition and not remembered, so children get whatever the provider
  // reports at that moment.
  val isSignedIn = authTokenProvider.isLoggedInSync()

  // Set to true only by the logout callback below and back to false by the modal's close lambda.
  val showLoginModal = remember { mutableStateOf(false) }

  // With no keys, the filter runs on first composition only and the result is kept while this
  // composable stays composed; false is the only argument passed to shouldBeIncluded here.
  val menuItems = remember { menu.items.filter { menuItem -> menuItem.shouldBeIncluded(false,) } }

  // The modal is composed next to the list, not in place of it; the close lambda is remembered so
  // the same instance is passed on each recomposition.
  if (showLoginModal.value) {
    LoginModalComponent(
      onNavigateTo = appNavigationViewModel.navigateTo(),
      analyticsViewModel = analyticsViewModel,
      onDialogClose = remember { { showLoginModal.value = false } },

    )
  }

  // The bottom padding adds up to 72 dp (64 + 8) so the last row, the version text, can scroll
  // clear of the screen's bottom edge; the gutters come from Layout.
  LazyColumn(
    modifier =
      with(Layout) { modifier.navigationBarsPadding().screenBody() }
        .testTag("menu"),
    contentPadding = PaddingValues(
      start = Layout.menuHorizontalGutter,
      top = 8.dp,
      end = Layout.menuHorizontalGutter,
      bottom = 64.dp + 8.dp,
    ),
    content = {
      items(menuItems) { menuItem ->
        MenuItemComposable(
          item = menuItem,
          signedIn = isSignedIn,
          appNavigationViewModel = appNavigationViewModel,
          analyticsViewModel = analyticsViewModel,
          notificationsUiRepository = notificationsUiRepository,
          analyticsPath = menu.navigationSlug.slug,
          onLogOutClick = { content ->
            loginModalViewModel.setModalContent(content)
            showLoginModal.value = true
          },
        )
      }
      item { VersionNumberComposable(appVersion = menuViewModel.appVersion) }
    },
  )
}

/**
 * Draws one section: a header line, then a card that holds the sub-items that pass the signed-in
 * filter, which is run again on each recomposition.
 */
@Composable
internal fun MenuItemComposable(
  item: MenuItem,
  signedIn: Boolean,
  appNavigationViewModel: AppNavigationViewModel,
  analyticsViewModel: AnalyticsTrackerViewModel,
  notificationsUiRepository: NotificationsUiRepository,
  analyticsPath: String,
  onLogOutClick: (ModalContent) -> Unit
) {
  // Marked as a heading so screen readers can jump between sections; the test tag holds the header
  // text, so two sections with the same header get the same tag.
  Text(
    text = item.header,
    style =
      SkyTheme.typography.body4.copy(
        color = SkyTheme.skyColors.coreTertiary,
        fontWeight = FontWeight.Medium,
      ),
    modifier = Modifier.fillMaxWidth().semantics { heading() }.padding(start = 1.dp, top = 16.dp, end = 24.dp, bottom = 8.dp).testTag("MenuHeading-${item.header}"),
  )

  // The same 8 dp corner shape is used for the card and its shadow so they line up.
  Card(
    shape = RoundedCornerShape(8.dp),
    modifier = Modifier.fillMaxWidth()
      .padding(vertical = 8.dp)
      .then(
        if (!SkyTheme.isDarkMode) {
          // The shadow is added only in light mode; in dark mode an empty Modifier leaves the
          // chain unchanged.
          Modifier.shadow(
            elevation = 4.dp,
            shape = RoundedCornerShape(8.dp),
            spotColor = SkyTheme.skyColors.shadow4,
          )
        } else Modifier
      ),
    colors = CardDefaults.cardColors(containerColor = SkyTheme.skyColors.surfaceTile),
    content = {
      item.items
        .filter { subItem -> subItem.shouldBeIncluded(signedIn, false) }
        .forEach { subItem ->
          MenuSubItemComposable(
            item = subItem,
            appNavigationViewModel = appNavigationViewModel,
            analyticsViewModel = analyticsViewModel,
            notificationsUiRepository = notificationsUiRepository,
            analyticsPath = analyticsPath,
            onLogOutClick = onLogOutClick,
          )
        }
    },
  )
}

/**
 * One tappable row with a label and an arrow; the JSON instance is injected so login and sign-up
 * can serialise analytics without the callers passing it.
 */
@Composable
internal fun MenuSubItemComposable(
  item: MenuSubItem,
  appNavigationViewModel: AppNavigationViewModel,
  analyticsViewModel: AnalyticsTrackerViewModel,
  notificationsUiRepository: NotificationsUiRepository,
  analyticsPath: String,
  onLogOutClick: (ModalContent) -> Unit,
  json: Json = koinInject(),
) {
  // Both values are read during composition because the click lambda runs outside it and cannot
  // read CompositionLocals.
  val context = LocalContext.current
  val themeColor = SkyTheme.skyColors

  // clickable comes before padding, so the padded area also takes taps; mergeDescendants with
  // Role.Button makes the label and the icon one button for accessibility.
  Row(modifier =
    Modifier.clickable(
      onClick = {
        handleMenuItemClick(
          item = item,
          json = json,
          appNavigationViewModel = appNavigationViewModel,
          analyticsViewModel = analyticsViewModel,
          notificationsUiRepository = notificationsUiRepository,
          analyticsPath = analyticsPath,
          themeColor = themeColor,
          context = context,
          onLogOutClick = onLogOutClick,
        )
      }
    ).semantics(mergeDescendants = true) { role = Role.Button }
      .testTag("MenuButton-${item.label}")
      .padding(horizontal = 16.dp, vertical = 10.dp),
    horizontalArrangement = Arrangement.Start,
  ) {
    // weight(1f) gives the label all the remaining width, which pushes the arrow to the end of the
    // row.
    Text(
      text = item.label,
      style = SkyTheme.typography.body3.copy(
        color = SkyTheme.skyColors.corePrimary,
      ),
      modifier = Modifier.padding(vertical = 8.dp).weight(1f),
    )

    Box(modifier = Modifier.align(Alignment.CenterVertically)) {
      // The arrow has no content description because it only decorates the merged button, whose
      // label already says what it does.
      Icon(
        painter = painterResource(SkyIcon.ARROW_RIGHT.drawable(false)),
        contentDescription = null,
        modifier = Modifier.size(16.dp),
        tint = SkyTheme.skyColors.surfaceFabButton
      )
    }
  }
}

/**
 * The screen reader description is computed outside the semantics lambda and captured by it; the
 * visible text and the spoken text can differ.
 */
@Composable
internal fun VersionNumberComposable(appVersion: AppVersion) {
  val versionDescription = appVersion.longContentDescription()
  Text(
    text = appVersion.long,
    modifier =
      Modifier.fillMaxWidth()
        .padding(top = 32.dp, bottom = 32.dp)
        .semantics { contentDescription = versionDescription }
        .testTag("version number"),
    textAlign = TextAlign.Center,
    style =
      SkyTheme.typography.legal.copy(
        color = SkyTheme.skyColors.coreSecondary,
      ),
  )
}

/**
 * Runs the action for a sub-item's type and then always sends one tracking call. Only System sets
 * action, to its enum's toString(); SegmentedNotifications and Unknown leave analytics as null as
 * well, so they are tracked by path and label alone.
 */
internal fun handleMenuItemClick(
  item: MenuSubItem,
  json: Json,
  appNavigationViewModel: AppNavigationViewModel,
  analyticsViewModel: AnalyticsTrackerViewModel,
  notificationsUiRepository: NotificationsUiRepository,
  analyticsPath: String,
  themeColor: SkyColor,
  context: Context,
  onLogOutClick: (ModalContent) -> Unit
) {
  var analytics: Analytics? = null
  var action: String? = null

  // Each branch checks a distinct subtype; an item that matches none does nothing here but is
  // still tracked.
  when {
    item is MenuSubItem.System -> {
      // The system action runs before the tracking values are set, so if it throws, no tracking is
      // sent.
      handleSystemAction(json = json, systemItem = item, action = item.action, appNavigationViewModel = appNavigationViewModel, themeColor = themeColor, context = context, analytics = item.analytics, onLogOutClick = onLogOutClick)
      analytics = item.analytics
      action = item.action.toString()
    }

    item is MenuSubItem.SegmentedNotifications -> {
      // The route has no argument for the item, so the item is handed over through the repository,
      // which must be set before navigating.
      notificationsUiRepository.setScreenData(item)
      appNavigationViewModel.navigateToRoute(
        route = Destinations.SegmentedNotifications.route
      )
    }

    item is MenuSubItem.AppLink -> {
      Log.d("Launching intent from Menu item: $item")
      // The item's URL is opened with ACTION_VIEW whatever it points to.
      openPlayStore(item.url, context)
      analytics = item.analytics
    }

    item is MenuSubItem.ExternalWebView -> {
      Log.d("Launching webview from Menu item: $item")
      // Makes the same call as the Browser branch; the two differ only in the slug their items
      // carry.
      appNavigationViewModel.navigateToRoute(
        route = item.navigationSlug.slug,
        label = item.label,
        themeColor = themeColor,
      )
      analytics = item.analytics
    }

    item is MenuSubItem.Browser -> {
      Log.d("Launching browser from Menu item: $item")
      appNavigationViewModel.navigateToRoute(
        route = item.navigationSlug.slug,
        label = item.label,
        themeColor = themeColor,
      )
      analytics = item.analytics
    }

    item is MenuSubItem.WebView -> {
      Log.d("Launching screen from Menu item: $item")
      appNavigationViewModel.navigateToRoute(
        route = Destinations.Web.route.replace("{url}", Uri.encode(item.url)),
        label = item.label,
        themeColor = themeColor,
      )
      analytics = item.analytics
    }

    item is MenuSubItem.Unknown -> {}
  }

  // Runs after every branch, including Unknown.
  sendTrackingOnMenuItemClick(
    analyticsViewModel = analyticsViewModel,
    analyticsPath = analyticsPath,
    label = item.label,
    action = action,
    analytics = analytics,
  )
}

/**
 * action is passed apart from systemItem, so it is the value that is matched; a null action falls
 * into else and is only logged.
 */
private fun handleSystemAction(
  json: Json,
  systemItem: MenuSubItem.System,
  action: MenuSubItem.System.Action?,
  appNavigationViewModel: AppNavigationViewModel,
  themeColor: SkyColor,
  context: Context,
  analytics: Analytics?,
  onLogOutClick: (ModalContent) -> Unit
) {
  when (action) {
    MenuSubItem.System.Action.NotificationSettings -> showNotificationSettings(context)
    MenuSubItem.System.Action.PrivacyOptions -> showPrivacyOptions(appNavigationViewModel, themeColor)
    MenuSubItem.System.Action.OpenSourceLicences -> showOpenSourceLicences(
      systemItem, appNavigationViewModel, themeColor
    )

    // Tapping this action does nothing here.
    MenuSubItem.System.Action.EnvironmentSwitcher -> {}
    MenuSubItem.System.Action.Login -> onLogInClicked(
      json = json,
      appNavigationViewModel = appNavigationViewModel,
      label = systemItem.label,
      themeColor = themeColor,
      analytics = analytics
    )

    MenuSubItem.System.Action.SignUp -> onSignUpClicked(
      json = json,
      appNavigationViewModel = appNavigationViewModel,
      label = systemItem.label,
      themeColor = themeColor,
      analytics = analytics
    )

    MenuSubItem.System.Action.Logout -> {
      // With null content no modal is shown and the tap has no visible effect.
      systemItem.content?.let { onLogOutClick(it) }
    }

    else -> Log.e("System action unknown")
  }
}

/**
 * Serialises analytics to JSON, or uses "{}" when analytics is null, then URL-encodes it into the
 * {analytics} placeholder of the login route.
 */
private fun onLogInClicked(
  json: Json,
  appNavigationViewModel: AppNavigationViewModel,
  label: String,
  themeColor: SkyColor,
  analytics: Analytics?
) {
  Log.e("System action login")
  val encodedJson = analytics?.let { analytics ->
    val analyticsJsonString = json
      .encodeToString(Analytics.serializer(), analytics)
    analyticsJsonString
  }
    // URLEncoder uses form encoding, so spaces become + and not %20: {"a":"b c"} becomes
    // %7B%22a%22%3A%22b+c%22%7D.
    val encodedValue = URLEncoder.encode(encodedJson ?: "{}", Charsets.UTF_8.name())
    val route = Destinations.Login.route.replace(
      oldValue = "{analytics}",
      newValue = encodedValue
    )
    appNavigationViewModel.navigateToRoute(
      route = route,
      label = label,
      themeColor = themeColor,
    )
}

/**
 * Works like onLogInClicked, with the sign-up route and the same "{}" fallback when analytics is
 * null.
 */
private fun onSignUpClicked(
  json: Json,
  appNavigationViewModel: AppNavigationViewModel,
  label: String,
  themeColor: SkyColor,
  analytics: Analytics?,
) {
  Log.e("System action sign up")

  val encodedJson = analytics?.let { analytics ->
    val analyticsJsonString = json
      .encodeToString(Analytics.serializer(), analytics)
    analyticsJsonString
  }

  val encodedValue = URLEncoder.encode(encodedJson ?: "{}", Charsets.UTF_8.name())
  val route = Destinations.SignUp.route.replace(
    oldValue = "{analytics}",
    newValue = encodedValue
  )
  appNavigationViewModel.navigateToRoute(
    route = route,
    label = label,
    themeColor = themeColor,
  )
}

/**
 * Navigates to the fixed environment route with an empty label.
 */
private fun onSwitchEnvLongClicked(appNavigationViewModel: AppNavigationViewModel, themeColor: SkyColor) {
  Log.e("Switch environments")
  appNavigationViewModel.navigateToRoute(
    route = Destinations.SwitchEnvironment.route,
    label = "",
    themeColor = themeColor,
  )
}

/**
 * Only ActivityNotFoundException, thrown when no app can handle the URI, is caught and logged; any
 * other exception from parsing or starting the activity goes up to the click handler.
 */
internal fun openPlayStore(playStoreUrl: String, context: Context) {
  try {
    ContextCompat.startActivity(context, Intent(Intent.ACTION_VIEW, playStoreUrl.toUri()), null)
  } catch (ex: ActivityNotFoundException) {
    Log.d(ex)
  }
}

/**
 * Passes the arguments on in order; action and analytics default to null, so callers without them
 * still send a tracking call.
 */
private fun sendTrackingOnMenuItemClick(
  analyticsViewModel: AnalyticsTrackerViewModel,
  analyticsPath: String,
  label: String,
  action: String? = null,
  analytics: Analytics? = null,
) {
  analyticsViewModel.sendTrackingPageViewOnSubItemClick(
    analyticsPath,
    label,
    action,
    analytics,
  )
}

/**
 * Opens the system notification settings for this app's package; FLAG_ACTIVITY_NEW_TASK lets the
 * intent start even when the context is not an Activity.
 */
private fun showNotificationSettings(context: Context) {
  Log.d("Showing notification settings")
  Intent()
    .apply {
      action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
      putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
      flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }
    .also(context::startActivity)
}

/**
 * The route comes from the item's own slug, not from a fixed destination.
 */
private fun showOpenSourceLicences(item: MenuSubItem.System, appNavigationViewModel: AppNavigationViewModel, themeColor: SkyColor) {
  Log.d("Showing open source licences\"")
  appNavigationViewModel.navigateToRoute(
    route = item.navigationSlug.slug,
    label = item.label,
    themeColor = themeColor
  )
}

/**
 * Uses a fixed destination and passes no label, so navigateToRoute falls back to its default
 * label.
 */
private fun showPrivacyOptions(appNavigationViewModel: AppNavigationViewModel, themeColor: SkyColor) {
  Log.d("Showing privacy options")
  appNavigationViewModel.navigateToRoute(
    route = Destinations.PrivacyOptions.route,
    themeColor = themeColor
  )
}
