/*
 * Shows a full-screen screen that asks the user to upgrade, built from an
 * `AppNavigation.ForceUpgrade` value. `ForceUpgradeComponent` stacks a radial gradient background
 * under `ForceUpgradeContent`. That content draws a masthead logo and a bottom-anchored column
 * with the title, the body and one `ActionButton` per link action. Tapping a button calls
 * `onLinkClicked`, which opens the link's URL with an `ACTION_VIEW` intent. If no app can handle
 * the intent, the failure goes to a `CrashReporter` taken from Koin, so each preview first binds a
 * no-op reporter.
 */
package com.sky.sport.group.forceupgrade

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.sky.sport.common.domain.BackgroundColor
import com.sky.sport.commonui.functional.ButtonGlassEffect
import com.sky.sport.commonui.functional.buttonGlassEffectBottomPadding
import com.sky.sport.commonui.ui.applyGradientBackgroundColor
import com.sky.sport.commonui.ui.KoinPreviewProvider
import com.sky.sport.group.ui.theme.SkyColorDark
import com.sky.sport.group.ui.theme.SkyColorLight
import com.sky.sport.group.ui.theme.SkyDeviceInformation
import com.sky.sport.group.ui.theme.SkyTheme
import com.sky.sport.interfaces.crashreporter.CrashReporter
import com.sky.sport.navigation.AppNavigation
import org.koin.android.ext.koin.androidContext
import org.koin.compose.koinInject
import org.koin.dsl.module

/**
 * Test tag set on the scrolling text-and-button column in `ForceUpgradeContent`.
 */
const val FORCE_UPGRADE = "ForceUpgrade"
/**
 * Test tag set on the masthead logo image.
 */
const val FORCE_UPGRADE_LOGO = "force_upgrade_logo"

/**
 * Draws a fixed 327x40dp button with 24dp side padding and 88dp below it. `isDark` picks the
 * gradient palette and defaults to the current theme.
 */
@Composable
fun ActionButton(
    text: String,
    onActionClick: () -> Unit,
    isDark: Boolean = SkyTheme.isDarkMode,
) {
    // The button's own label is passed as the format argument, so the accessibility description
    // names the action.
    val contentButtonDescription = stringResource(id = R.string.content_description_open_store, text)

    Box(
        Modifier
            .padding(start = 24.dp, top = 0.dp, end = 24.dp, bottom = 88.dp)
            .size(width = 327.dp, height = 40.dp),
    ) {
        // The clip comes before the gradient modifier, so whatever that modifier draws is cut to
        // the 4dp rounded corners.
        Button(
            onClick = { onActionClick() },
            modifier =
            Modifier
                .fillMaxSize()
                .semantics {
                    contentDescription = contentButtonDescription
                }
                .clip(RoundedCornerShape(4.dp))
                .applyGradientBackgroundColor(
                    colors = if (isDark) {
                        SkyColorDark.modalButtonGradientBackground
                    } else {
                        SkyColorLight.modalButtonGradientBackground
                    },
                    direction = BackgroundColor.GradientDirection.RADIAL,
                    isInfiniteEndOffset = true,
                    shape = null,
                ),
            colors =
            ButtonDefaults.buttonColors(Color.Transparent),
        ) {
            Text(text = text)
        }
        // This is the second child of the `Box`, so the glass effect is drawn on top of the
        // button.
        ButtonGlassEffect(
            Modifier.buttonGlassEffectBottomPadding(),
        )
    }
}

/**
 * Fills its parent with a radial gradient. In dark mode it runs from a nearly transparent brand
 * colour to the dark core background. In light mode it runs from white to the light core
 * background.
 */
@Composable
fun ForceUpgradeBackground() {
    Box(
        Modifier
            .fillMaxSize()
            .applyGradientBackgroundColor(
                colors = if (SkyTheme.isDarkMode) {
                    listOf(
                        SkyColorDark.brandPrimary.copy(if (SkyTheme.isDarkMode) 0.01f else 1f),
                        SkyColorDark.coreBackground,
                    )
                } else {
                    listOf(SkyColorDark.white, SkyColorLight.coreBackground)
                },
                direction = BackgroundColor.GradientDirection.RADIAL,
                isInfiniteEndOffset = false,
                shape = null,
            ),
    )
}

/**
 * The background is the first child, so `ForceUpgradeContent`'s logo and column are drawn over it.
 */
@Composable
fun ForceUpgradeComponent(forceUpgrade: AppNavigation.ForceUpgrade) {
    Box(
        Modifier.fillMaxSize(),
    ) {
        ForceUpgradeBackground()
        ForceUpgradeContent(forceUpgrade)
    }
}

/**
 * Each preview starts Koin with the preview's context and a do-nothing `CrashReporter`. This lets
 * `koinInject()` in `ForceUpgradeContent` resolve outside the running app.
 */
@Preview(
    device = "spec:width = 412dp, height = 915dp, orientation = landscape, dpi = 420",
)
@Composable
fun ForceUpgradeComponentLandscapePhonePreview(
    @PreviewParameter(ForceUpgradeComponentParameterProvider::class) forceUpgrade: AppNavigation.ForceUpgrade,

) {
    val context = LocalContext.current
    KoinPreviewProvider(
        {
            androidContext(context)
            modules(module { single<CrashReporter> { LandscapePhonePreviewCrashReporter() } })
        },
    ) {
        ForceUpgradeComponent(forceUpgrade)
    }
}

@Preview
@Composable
fun ForceUpgradeComponentPreview(
    @PreviewParameter(ForceUpgradeComponentParameterProvider::class) forceUpgrade: AppNavigation.ForceUpgrade,
) {
    val context = LocalContext.current
    KoinPreviewProvider(
        {
            androidContext(context)
            modules(module { single<CrashReporter> { PreviewCrashReporter() } })
        },
    ) {
        ForceUpgradeComponent(forceUpgrade)
    }
}

@Preview(
    device = "spec:id=reference_tablet,shape=Normal,width=1280,height=800,unit=dp,dpi=240",
)
@Composable
fun ForceUpgradeComponentTabletPreview(
    @PreviewParameter(ForceUpgradeComponentParameterProvider::class) forceUpgrade: AppNavigation.ForceUpgrade,
) {
    val context = LocalContext.current
    KoinPreviewProvider(
        {
            androidContext(context)
            modules(module { single<CrashReporter> { PreviewCrashReporter() } })
        },
    ) {
        ForceUpgradeComponent(forceUpgrade)
    }
}

/**
 * Emits a logo `Box` and a text `Column` as siblings in the caller's layout. Inside
 * `ForceUpgradeComponent`'s `Box` they overlap, with the column drawn over the logo. `isDark` sets
 * only the text colours, while the logo reads `SkyTheme.isDarkMode` directly. `reporter` is
 * nullable, and `onLinkClicked` skips reporting when it is null.
 */
@Composable
fun ForceUpgradeContent(
    forceUpgrade: AppNavigation.ForceUpgrade,
    isDark: Boolean = SkyTheme.isDarkMode,
    reporter: CrashReporter? = koinInject(),
) {
    val scrollState = rememberScrollState()

    val logo = if (SkyTheme.isDarkMode) {
        R.drawable.masthead_dark
    } else {
        R.drawable.masthead_light
    }

    // On anything but a landscape phone, the logo is centred and the 86dp bottom padding moves it
    // up. On a landscape phone it is pinned top-centre with no padding, leaving the lower area to
    // the column.
    Box(
        Modifier
            .padding(bottom = if (!SkyDeviceInformation.isLandscapePhone) 86.dp else 0.dp)
            .fillMaxSize(),
        contentAlignment = if (!SkyDeviceInformation.isLandscapePhone) Alignment.Center else Alignment.TopCenter,
    ) {
        Image(
            painter = painterResource(logo),
            contentDescription = null,
            modifier = Modifier
                .wrapContentSize()
                .fillMaxWidth()
                .testTag(FORCE_UPGRADE_LOGO),
            contentScale = ContentScale.FillHeight,
        )
    }
    // `Arrangement.Bottom` packs the title, body and buttons against the bottom edge.
    // `verticalScroll` lets them scroll when they are taller than the screen, for example on a
    // landscape phone.
    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(scrollState)
            .testTag(FORCE_UPGRADE),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Bottom,
    ) {
        Text(
            modifier = Modifier
                .semantics {
                    heading()
                }
                .padding(start = 24.dp, top = 0.dp, end = 24.dp, bottom = 8.dp),
            text = forceUpgrade.title.text,
            color = if (isDark) SkyColorDark.bottomIconsText else SkyColorLight.bottomIconsText,
            textAlign = TextAlign.Center,
            style = SkyTheme.typography.body2.copy(fontWeight = FontWeight.Medium),
        )
        // On tablets the body is held to 327dp, the same width as `ActionButton`, and it never
        // shows more than five lines.
        Text(
            modifier = Modifier
                .padding(start = 24.dp, top = 0.dp, end = 24.dp, bottom = 16.dp)
                .then(if (SkyDeviceInformation.isTablet) Modifier.width(327.dp) else Modifier),
            text = forceUpgrade.body.text,
            color = if (isDark) SkyColorDark.coreSecondary else SkyColorLight.coreSecondary,
            textAlign = TextAlign.Center,
            maxLines = 5,
            style = SkyTheme.typography.body3.copy(fontWeight = FontWeight.Normal),
        )
        val context = LocalContext.current
        // Only `Link` actions produce a button and every other action type is skipped. An empty
        // list or a list with no links leaves the screen with no button.
        for (action in forceUpgrade.actions) {
            when (action) {
                is AppNavigation.Action.Link -> {
                    // Each lambda captures its own `action`, so every button opens its own URL.
                    ActionButton(
                        text = action.text,
                        onActionClick = { onLinkClicked(context, action, reporter) },
                    )
                }
                else -> {}
            }
        }
    }
}

/**
 * Parses the link's URL and asks the system to view it. Only `ActivityNotFoundException`, raised
 * when no installed app handles the intent, is caught. It is recorded when a reporter is present
 * and dropped silently otherwise, while other exceptions still propagate to the caller.
 */
fun onLinkClicked(
    context: Context,
    action: AppNavigation.Action.Link,
    crashReporter: CrashReporter?,
) {
    try {
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(action.url)),
        )
    } catch (e: ActivityNotFoundException) {
        crashReporter?.recordException(e)
    }
}
