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
 * Preview data: one onboarding screen with the ONBOARDING_SCREEN id and an empty version. Its
 * theme has two radial gradients, one for the screen and one for the alternate background. The
 * header panels come in order: first the background-image header, then the rounded logo. The body
 * has a single onboarding text line, and the footer has one "Get Started" system action that opens
 * preference selection. Because of the file's JvmName, Java sees this list on
 * GetStartedComponentParameterProviderKt whatever the file is called.
 */
val ONBOARDING_SCREENS: List<EntityPreferenceScreen> = listOf(
    EntityPreferenceScreen(
        DefaultScreenId(
            screenId = PreferenceScreenId.ONBOARDING_SCREEN,
            version = ""
        ),
        listOf(
            PreferenceScreens.OnBoardingScreen(
                content = ScreenContent(
                    theme = Theme(
                        screenGradient =
                            BackgroundColor.GradientBackgroundColor(
                                gradientDirection = BackgroundColor.GradientDirection.RADIAL,
                                startColor = "#F2F4FD66",
                                centreColor = "#F2F4FD00",
                            ),
                        alternateBackground =
                            BackgroundColor.GradientBackgroundColor(
                                gradientDirection = BackgroundColor.GradientDirection.RADIAL,
                                startColor = "#002A9166",
                                centreColor = "#002A9100",
                            )
                    ),
                    layout = Header(
                        panel = listOf(
                            SearchHeader(
                                type = PrefsHeaderType.BackgroundImage,
                                contrastContent = GetStartedContent(
                                    backgroundImageAsset = BackgroundImageAssets("", ""),
                                    logoAsset = BackgroundImageAssets("", ""),
                                )
                            ),
                            SearchHeader(
                                type = PrefsHeaderType.Logo,
                                roundedLogo = true,
                            )
                        )
                    ),
                    searchBody = Body(
                        panel = listOf(
                            SearchBody.OnboardingText("Live matches, highlights and news for the teams and sports you love"),
                        )
                    ),
                    footer = Footer(
                        panel = listOf(
                            ButtonComponent.SystemAction(
                                subAction = ModalContent.SubAction.SelectPreferencesAction,
                                title = "Get Started"
                            )
                        )
                    )
                )
            )
        )
    )
)
