@file:JvmName("GetStartedComponentParameterProviderKt")

package com.sky.sport.onboardingui.previewProviders

import com.sky.sport.common.domain.BackgroundColor
import com.sky.sport.common.domain.model.peldalio.button.ButtonComponent
import com.sky.sport.common.domain.model.peldalio.screen.BackgroundImageAssets
import com.sky.sport.common.domain.model.peldalio.screen.Body
import com.sky.sport.common.domain.model.peldalio.screen.DefaultScreenId
import com.sky.sport.common.domain.model.peldalio.screen.Footer
import com.sky.sport.common.domain.model.peldalio.screen.GetStartedContent
import com.sky.sport.common.domain.model.peldalio.screen.Header
import com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreenId
import com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreens
import com.sky.sport.common.domain.model.peldalio.screen.PrefsHeaderType
import com.sky.sport.common.domain.model.peldalio.screen.ScreenContent
import com.sky.sport.common.domain.model.peldalio.screen.SearchHeader
import com.sky.sport.common.domain.model.peldalio.screen.Theme
import com.sky.sport.common.domain.model.peldalio.search.SearchBody
import com.sky.sport.common.domain.model.navigation.ModalContent
import com.sky.sport.common.domain.model.screen.EntityPreferenceScreen

/**
 * Preview data: one onboarding screen with the ONBOARDING_SCREEN id and an empty post URL. Its
 * theme has two radial gradients, one for light and one for dark mode. The
 * header panels come in order: first the background-image header, then the rounded logo. The body
 * has a single onboarding text line, and the footer has one "Get Started" system action that opens
 * preference selection. Because of the file's JvmName, Java sees this list on
 * GetStartedComponentParameterProviderKt whatever the file is called.
 */
val ONBOARDING_SCREENS: List<EntityPreferenceScreen> = listOf(
    EntityPreferenceScreen(
        DefaultScreenId(
            defaultScreen = PreferenceScreenId.ONBOARDING_SCREEN,
            postUrl = ""
        ),
        listOf(
            PreferenceScreens.OnBoardingScreen(
                content = ScreenContent(
                    theme = Theme(
                        light =
                            BackgroundColor.GradientBackgroundColor(
                                direction = BackgroundColor.GradientDirection.RADIAL,
                                startColor = "#F2F4FD66",
                                endColor = "#F2F4FD00",
                            ),
                        dark =
                            BackgroundColor.GradientBackgroundColor(
                                direction = BackgroundColor.GradientDirection.RADIAL,
                                startColor = "#002A9166",
                                endColor = "#002A9100",
                            )
                    ),
                    header = Header(
                        items = listOf(
                            SearchHeader(
                                type = PrefsHeaderType.BackgroundImage,
                                content = GetStartedContent(
                                    phone = BackgroundImageAssets("", ""),
                                    tablet = BackgroundImageAssets("", ""),
                                )
                            ),
                            SearchHeader(
                                type = PrefsHeaderType.Logo,
                                showLogo = true,
                            )
                        )
                    ),
                    body = Body(
                        items = listOf(
                            SearchBody.OnboardingText("Live matches, highlights and news for the teams and sports you love"),
                        )
                    ),
                    footer = Footer(
                        items = listOf(
                            ButtonComponent.SystemAction(
                                action = ModalContent.SubAction.SelectPreferencesAction,
                                text = "Get Started"
                            )
                        )
                    )
                )
            )
        )
    )
)
