/*
 * Renders an onboarding "get started" screen from the first screen of an EntityPreferenceScreen,
 * laid out in a ConstraintLayout. Header items place a background image and a logo masthead, body
 * items place centred title text, and footer items place an action button pinned to the bottom.
 * Sizes, padding and guideline choice depend on SkyDeviceInformation and Layout.isLandscape. A
 * page view goes through SendPageViewOnNavigate on entry and again whenever the tracker flag from
 * Trackers changes. The background gradient comes from the screen theme's dark or light palette.
 */
package com.sky.sport.onboardingui.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.Coil
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.sky.sport.analyticsui.AnalyticsContract
import com.sky.sport.common.domain.model.peldalio.button.ButtonComponent
import com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreens
import com.sky.sport.common.domain.model.peldalio.screen.PrefsHeaderType
import com.sky.sport.common.domain.model.peldalio.screen.Theme
import com.sky.sport.common.domain.model.peldalio.search.SearchBody
import com.sky.sport.common.domain.model.screen.EntityPreferenceScreen
import com.sky.sport.commonui.extensions.stringToColor
import com.sky.sport.commonui.ui.applyDiagonalBackgroundColor
import com.sky.sport.commonui.ui.CombinedPreviews
import com.sky.sport.commonui.ui.KoinPreviewProvider
import com.sky.sport.commonui.ui.button.PreferenceButtonComponent
import com.sky.sport.commonui.ui.masthead.MastheadBackgroundStatic
import com.sky.sport.group.ui.theme.Layout
import com.sky.sport.group.ui.theme.SkyDeviceInformation
import com.sky.sport.group.ui.theme.SkyTheme
import com.sky.sport.interfaces.trackers.Trackers
import com.sky.sport.onboardingui.previewProviders.GetStartedComponentParameterProvider
import androidx.compose.ui.tooling.preview.PreviewParameter
import org.koin.compose.koinInject

/**
 * Public so UI tests can find the background image and title nodes by tag.
 */
const val BACKGROUND_IMAGE_TEST_TAG = "OnboardingBackgroundImage"
const val TITLE_TEST_TAG = "OnboardingTitle"

@Composable
fun GetStartedComponent(
    data: EntityPreferenceScreen,
    onClick: () -> Unit,
    trackers: Trackers = koinInject(),
    contract: AnalyticsContract = koinInject(),
) {
    // Precondition: screens must be non-empty and its first element must be an OnBoardingScreen,
    // otherwise first() or the cast throws during composition.
    val onBoardingScreen = data.screens.first() as PreferenceScreens.OnBoardingScreen
    // Starts as false until the flow emits, so the first composition always sees false.
    val isAdobeEnabled by trackers.adobeEnabledState().collectAsStateWithLifecycle(false)
    // Keyed on the flag, so the page view is sent once on entry and again each time the flag
    // flips, for example false then true gives two sends.
    LaunchedEffect(isAdobeEnabled) {
        com.sky.sport.onboardingui.ui.SendPageViewOnNavigate(
            contract, onBoardingScreen
        ).sendPageView()
    }
    ConstraintLayout(modifier = Modifier
        .backgroundModifier(onBoardingScreen.content.theme)
        .fillMaxSize()
        .testTag("OnboardingScreenTag")) {
        // One reference per slot: the masthead, the title, the background and the button.
        val (statusBarRef, titleRef, backgroundRef, startButtonRef) = createRefs()

        // Fractions of the layout height; on an 800dp tall layout this guideline sits 80dp down
        // and the tablet one 56dp down.
        val topGuideline = createGuidelineFromTop(.1f) // 10% from top
        val topTabletGuideline = createGuidelineFromTop(.07f) // 07% from top
        val guideline = createGuidelineFromTop(0f)


        // A null header or null item list skips this block, so no image or logo is placed.
        onBoardingScreen.content.header?.items?.forEach {
            when (it.type) {
                PrefsHeaderType.BackgroundImage ->
                    it.content?.let { content ->
                        val isLandscape = Layout.isLandscape
                        // The URL choice below reads Layout.isLandscape again, so the image
                        // variant and the guideline choice agree only while both reads return the
                        // same value.
                        val isTablet = SkyDeviceInformation.isTablet
                        // Picks the tablet or phone variant, then landscape or portrait; a missing
                        // variant still yields a non-null string through orEmpty.
                        GetStartedImage(
                            url = if (isTablet) {
                                if (Layout.isLandscape) {
                                    content.tablet?.landscapeUrl
                                } else {
                                    content.tablet?.portraitUrl
                                }
                            } else {
                                if (Layout.isLandscape) {
                                    content.phone?.landscapeUrl
                                } else {
                                    content.phone?.portraitUrl
                                }
                            }.orEmpty(),
                            modifier = Modifier
                                .fillMaxSize()
                                .constrainAs(
                                    backgroundRef,
                                    remember<ConstrainScope.() -> Unit>(isTablet, isLandscape, topGuideline, topTabletGuideline, guideline) {
                                        {
                                            // Tablet landscape uses the 7% guideline, and any
                                            // portrait layout uses 10%. A phone in landscape uses
                                            // the guideline at 0%, the top edge.
                                            if (isTablet) {
                                                if (isLandscape) {
                                                    top.linkTo(topTabletGuideline)
                                                } else {
                                                    top.linkTo(topGuideline)
                                                }
                                            } else {
                                                if (isLandscape) {
                                                    top.linkTo(guideline)
                                                } else {
                                                    top.linkTo(topGuideline)
                                                }
                                            }
                                        }
                                    }
                                )
                                .testTag(BACKGROUND_IMAGE_TEST_TAG)
                        )
                    }
                PrefsHeaderType.Logo -> {
                    // A null showLogo is treated like false, and then no masthead is drawn.
                    if (it.showLogo == true) {
                        MastheadBackgroundStatic(
                            modifier = Modifier.constrainAs(statusBarRef) {
                                top.linkTo(parent.top)
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                            }
                        )
                    }
                }
                else -> {}
            }
        }

        // Every OnboardingText is constrained with the same titleRef, so several text items share
        // one set of constraints.
        onBoardingScreen.content.body?.items?.forEach {
            when (it) {
                is SearchBody.OnboardingText -> Text(
                    modifier = Modifier
                        .width(
                            if (SkyDeviceInformation.isExpandedScreen) {
                                // Expanded screens get a wider text column, 458dp against 281dp.
                                458.dp
                            } else {
                                281.dp
                            }
                        )
                        .padding(
                            top = if (SkyDeviceInformation.isTablet) {
                                84.dp
                            } else {
                                48.dp
                            }
                        )
                        .constrainAs(titleRef) {
                            // Places the title under the masthead and centres it horizontally on
                            // the masthead rather than on the parent.
                            top.linkTo(statusBarRef.bottom)
                            centerHorizontallyTo(statusBarRef)
                        }
                        .testTag(TITLE_TEST_TAG),
                    text = it.text,
                    color = SkyTheme.skyColors.coreShade,
                    textAlign = TextAlign.Center,
                    style = if (SkyDeviceInformation.isExpandedScreen) {
                        SkyTheme.typography.headline5
                    } else {
                        SkyTheme.typography.body1
                    }
                )

                else -> {}
            }
        }

        // The footer list is not nullable here, unlike the header and body, so it is iterated
        // directly.
        onBoardingScreen.content.footer.items
            .forEach {
                when (it) {
                    is ButtonComponent.SystemAction -> {
                        PreferenceButtonComponent(
                            modifier = Modifier
                                .padding(
                                    start = if (SkyDeviceInformation.isExpandedScreen) {
                                        // Side padding is 24dp on expanded screens and 16dp
                                        // otherwise, and bottom padding is 40dp on tablets and
                                        // 20dp otherwise, so a tablet button sits higher above the
                                        // bottom edge.
                                        24.dp
                                    } else {
                                        16.dp
                                    },
                                    top = 32.dp,
                                    end = if (SkyDeviceInformation.isExpandedScreen) {
                                        24.dp
                                    } else {
                                        16.dp
                                    },
                                    bottom = if (SkyDeviceInformation.isTablet) {
                                        40.dp
                                    } else {
                                        20.dp
                                    },
                                )
                                .constrainAs(startButtonRef) {
                                    // Pinned to the parent's bottom and stretched between its
                                    // start and end edges.
                                    bottom.linkTo(parent.bottom)
                                    end.linkTo(parent.end)
                                    start.linkTo(parent.start)
                                },
                            buttonText = it.text,
                            onCallAction = onClick,
                            enabled = true,
                        )
                    }

                    else -> {
                        // do nothing
                    }
                }
            }
    }
}

/**
 * Loads a remote image through Coil and draws it scaled to fit and centred.
 */
@Composable
fun GetStartedImage(url: String, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // Uses Coil's shared loader for this context, so caches are shared with other images loaded
    // the same way.
    val imageLoader = Coil.imageLoader(context)
    // Both cache keys are the URL itself, so a repeated URL is served from memory or disk and a
    // changed URL forces a new fetch.
    val imageRequest = ImageRequest.Builder(context)
        .data(url)
        .crossfade(true)
        .diskCacheKey(url)
        .memoryCacheKey(url)
        .build()
    // A null contentDescription leaves the image out of accessibility services, and Fit keeps the
    // aspect ratio inside the given bounds.
    AsyncImage(
        modifier = modifier,
        model = imageRequest,
        imageLoader = imageLoader,
        contentDescription = null,
        contentScale = ContentScale.Fit,
        alignment = Alignment.Center
    )
}

@CombinedPreviews
@Composable
fun PreviewOnboardingComponent(
    @PreviewParameter(GetStartedComponentParameterProvider::class) screen: EntityPreferenceScreen,
) {
    // Renders each sample screen from GetStartedComponentParameterProvider with a no-op click,
    // while trackers and contract come from their koinInject defaults.
    KoinPreviewProvider({}, true) {
        GetStartedComponent(data = screen, onClick = {})
    }
}

/**
 * Returns the receiver unchanged when there is no theme, so the screen then has no gradient.
 */
@Composable
private fun Modifier.backgroundModifier(theme: Theme?): Modifier {
    return if (theme != null) {
        // Colours come from the palette matching SkyTheme.isDarkMode, in start, end, main order,
        // and are drawn at 180 degrees with an unbounded end offset.
        applyDiagonalBackgroundColor(
            colors = if (SkyTheme.isDarkMode) {
                listOf(
                    theme.dark.startColor.stringToColor(),
                    theme.dark.endColor.stringToColor(),
                    theme.dark.mainColor.stringToColor()
                )
            } else {
                listOf(
                    theme.light.startColor.stringToColor(),
                    theme.light.endColor.stringToColor(),
                    theme.light.mainColor.stringToColor()
                )
            },
            angle = 180f,
            isInfiniteEndOffset = true,
        )
    } else {
        this
    }
}
