package com.sky.sport.jalvelia.previewproviders

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.common.domain.BackgroundColor
import com.sky.sport.common.domain.model.peldalio.button.ButtonComponent
import com.sky.sport.common.domain.model.peldalio.button.ModalAction
import com.sky.sport.common.domain.model.peldalio.entity.EntityContentDescription
import com.sky.sport.common.domain.model.peldalio.entity.EntityIcon
import com.sky.sport.common.domain.model.peldalio.entity.EntityIconScreenLink
import com.sky.sport.common.domain.model.peldalio.screen.Body
import com.sky.sport.common.domain.model.peldalio.screen.Footer
import com.sky.sport.common.domain.model.peldalio.screen.Header
import com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreens
import com.sky.sport.common.domain.model.peldalio.screen.PrefsHeaderType
import com.sky.sport.common.domain.model.peldalio.screen.Rail
import com.sky.sport.common.domain.model.peldalio.screen.ScreenContent
import com.sky.sport.common.domain.model.peldalio.screen.SearchHeader
import com.sky.sport.common.domain.model.peldalio.search.SearchBody
import com.sky.sport.common.domain.model.navigation.ModalContent
import com.sky.sport.common.domain.model.screen.Component

/**
 * Preview of the follow-your-favourites select screen. It has a rail of two icon buttons plus a
 * placeholder, four header items in the order Title, SubTitle1, SubTitle2, Link, and a search
 * editor followed by a "Popular" list. A footer "Continue" button opens a sign-up modal.
 */
class PreferencesFollowYourFavouritesParameterProvider : PreviewParameterProvider<PreferenceScreens.SelectScreen> {

    companion object {
        /**
         * Built once, on first access to the companion, from a fresh provider instance. first()
         * throws NoSuchElementException if values is ever empty, and it currently holds exactly
         * one screen.
         */
        val data = PreferencesFollowYourFavouritesParameterProvider().values.toList().first()
    }
    /**
     * Template for the popular list. copy keeps every field not passed, so "Cricket", "Darts" and
     * "Basketball" keep venueId "33_24", searchTerms ["Boxing"] and the Boxing content
     * description. Only Football, Golf and F1 replace those, and these three set follow = true, so
     * the preview shows followed and unfollowed buttons side by side. The icon src and title are
     * empty strings.
     */
    private val entityButton = Component.EntityButtonPreference(
        icon = EntityIcon(src = "", title = ""),
        name = "Boxing",
        searchTerms = listOf("Boxing"),
        venueId = "33_24",
        follow = false,
        contentDescription = EntityContentDescription(
            followText = "Tap to follow Boxing",
            unFollowText = "Tap to unfollow Boxing",
            label = "Boxing"
        )
    )

    /**
     * The getter rebuilds the whole screen on every read. In errorMessage, "\$s" escapes the
     * dollar so the text keeps a literal $s instead of forming a Kotlin string template. The rail
     * buttons use empty routes and Analytics.EMPTY. The footer modal has an empty actions list and
     * writes its colours as hex strings and its weights as "medium" or "light" directly, unlike
     * the button provider, which converts Compose values.
     */
    override val values: Sequence<PreferenceScreens.SelectScreen>
        get() = listOf(
        PreferenceScreens.SelectScreen(
            content = ScreenContent(
                rail = Rail(
                    items = listOf(
                        Component.EntityIconButton(
                            src = "",
                            title = "add",
                            screenLink = EntityIconScreenLink(route = ""),
                            analytics = Analytics.EMPTY
                        ),
                        Component.EntityIconButton(
                            src = "",
                            title = "edit",
                            screenLink = EntityIconScreenLink(route = ""),
                            analytics = Analytics.EMPTY
                        ),
                        Component.EntityPlaceholder(analytics = "")
                    )
                ),
                header =
                    Header(
                    items = listOf(
                        SearchHeader(
                            type = PrefsHeaderType.Title,
                            title = "follow your favourites",
                        ),
                        SearchHeader(
                            type = PrefsHeaderType.SubTitle1,
                            title = "Add your favourites to Home and see more of what matters to you",
                        ),
                        SearchHeader(
                            type = PrefsHeaderType.SubTitle2,
                            title = "Already followed your favourites?",
                        ),
                        SearchHeader(
                            type = PrefsHeaderType.Link,
                            title = "Sign in",
                        )
                    )
                ),
                body = Body(
                    items = listOf(
                        SearchBody.SearchEditorMaster(
                            promptText = "Search for a team or sport",
                            secondaryText = "Results",
                            errorMessage = "No results found for '\$s'",
                            items = listOf()
                        ),
                        SearchBody.Popular(
                            title = "Popular",
                            items = listOf(
                                entityButton,
                                entityButton.copy(
                                    name = "Football",
                                   contentDescription = EntityContentDescription(
                                        followText = "Tap to follow Football",
                                        unFollowText = "Tap to unfollow Football",
                                        label = "Football"
                                    ),
                                    label = "Football",
                                    follow = true
                                ),
                                entityButton.copy(
                                    name = "Cricket"
                                ),
                                entityButton.copy(
                                    name = "Darts"
                                ),
                                entityButton.copy(
                                    name = "Golf",
                                    contentDescription = EntityContentDescription(
                                        followText = "Tap to follow Golf",
                                        unFollowText = "Tap to unfollow Golf",
                                        label = "Golf"
                                    ),
                                    label = "Golf",
                                    follow = true
                                ),
                                entityButton.copy(
                                    name = "Basketball"
                                ),
                                entityButton.copy(
                                    name = "F1",
                                    searchTerms = listOf("Formula 1", "F1"),
                                    label = "F1",
                                    follow = true,
                                    contentDescription = EntityContentDescription(
                                        followText = "Tap to follow F1",
                                        unFollowText = "Tap to unfollow F1",
                                        label = "F1"
                                    ),
                                )
                            )
                        )
                    )
                ),
                footer = Footer(
                    items = listOf(
                        ButtonComponent.ButtonAction(
                            label = "Continue",
                            action = ModalAction(
                                ModalContent(
                                    title = ModalContent.ContentTitle(
                                        value = "Create an account to follow your favourites",
                                        themes = ModalContent.TextThemes(
                                            light = ModalContent.TextStyle(
                                                textColor = "#333333",
                                                textWeight = "medium"
                                            ),
                                            dark = ModalContent.TextStyle(
                                                textColor = "#FFFFFF",
                                                textWeight = "medium"
                                            )
                                        )
                                    ),
                                    message = ModalContent.ContentTitle(
                                        value = "Plus: Unlimited access to highlights & follow sports and teams",
                                        themes = ModalContent.TextThemes(
                                            light = ModalContent.TextStyle(
                                                textColor = "#4C4C4C",
                                                textWeight = "light"
                                            ),
                                            dark = ModalContent.TextStyle(
                                                textColor = "#E6E6E6",
                                                textWeight = "light"
                                            )
                                        )
                                    ),
                                    actions = listOf(),
                                    style = ModalContent.ContentThemes(
                                        light = ModalContent.ContentStyle(
                                            background = BackgroundColor.SolidBackgroundColor(
                                                color = "#FFFFFF"
                                            )
                                        ),
                                        dark = ModalContent.ContentStyle(
                                            background = BackgroundColor.SolidBackgroundColor(
                                                color = "#00071B"
                                            )
                                        )
                                    )
                                )
                            )

                        ),
                    )
                ),
            )
        )
    ).asSequence()
}
