/*
 * Provides Compose previews with one fully populated preference selection screen and exposes that
 * same screen as a shared constant through the companion. The values getter builds a ScreenContent
 * from four parts: a rail of icon buttons, a header of text rows, a body with a search editor and
 * a popular list, and a footer holding a Continue button that carries a modal. The popular list
 * comes from one template button through copy, so a change to the template reaches every entry
 * that does not override that field. Unlike PreferenceButtonComponentParameterProvider, the modal
 * here writes its colours and font weights as literal strings.
 */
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
 * Preview tooling renders this once per element of values, which here holds a single SelectScreen.
 * Nothing is cached on the instance: values rebuilds every list and data class each time it is
 * read. entityButton, by contrast, is created once per provider instance and reused by reference
 * as the first popular entry.
 */
class PreferencesFollowYourFavouritesParameterProvider : PreviewParameterProvider<PreferenceScreens.SelectScreen> {

    /**
     * Shared so that other code can use the same screen without building a provider itself.
     */
    companion object {
        /**
         * Creates a throwaway provider, reads its values and takes the first element. first()
         * throws NoSuchElementException on an empty sequence, so values must always keep at least
         * one screen. The result is computed once, when the companion is first initialised. Later
         * reads return that same object rather than a fresh build, unlike reads of values on a
         * provider instance.
         */
        val data = PreferencesFollowYourFavouritesParameterProvider().values.toList().first()
    }
    /**
     * Template for the popular list. copy keeps every field not passed, so "Cricket", "Darts" and
     * "Basketball" keep id "33_24", searchableTerms ["Boxing"] and the Boxing content
     * description. Only Football, Golf and F1 replace those, and these three set following = true, so
     * the preview shows followed and unfollowed buttons side by side. The icon light and dark are
     * empty strings.
     */
    private val entityButton = Component.EntityButtonPreference(
        icon = EntityIcon(light = "", dark = ""),
        name = "Boxing",
        searchableTerms = listOf("Boxing"),
        id = "33_24",
        following = false,
        contentDescription = EntityContentDescription(
            following = "Tap to follow Boxing",
            unfollowing = "Tap to unfollow Boxing",
            entity = "Boxing"
        )
    )

    /**
     * The popular list has seven entries: the template plus six copies, with Football, Golf and F1
     * followed. No copy passes id, so all seven carry id "33_24". Football and Golf still have
     * searchableTerms ["Boxing"] because only F1 overrides them. The rail has two EntityIconButton
     * items, add and edit, with an empty icon and url, followed by a placeholder. The header rows
     * run Title, SubTitle1, SubTitle2, Link. In noResultsText the backslash escapes the dollar
     * sign, so the text keeps a literal $s instead of interpolating a variable. The search editor
     * starts with empty data, and the footer modal has no actions.
     */
    override val values: Sequence<PreferenceScreens.SelectScreen>
        get() = listOf(
        PreferenceScreens.SelectScreen(
            content = ScreenContent(
                rail = Rail(
                    items = listOf(
                        Component.EntityIconButton(
                            icon = "",
                            contentDescription = "add",
                            content = EntityIconScreenLink(url = ""),
                            analytics = Analytics.EMPTY
                        ),
                        Component.EntityIconButton(
                            icon = "",
                            contentDescription = "edit",
                            content = EntityIconScreenLink(url = ""),
                            analytics = Analytics.EMPTY
                        ),
                        Component.EntityPlaceholder(contentDescription = "")
                    )
                ),
                header =
                    Header(
                    items = listOf(
                        SearchHeader(
                            type = PrefsHeaderType.Title,
                            text = "follow your favourites",
                        ),
                        SearchHeader(
                            type = PrefsHeaderType.SubTitle1,
                            text = "Add your favourites to Home and see more of what matters to you",
                        ),
                        SearchHeader(
                            type = PrefsHeaderType.SubTitle2,
                            text = "Already followed your favourites?",
                        ),
                        SearchHeader(
                            type = PrefsHeaderType.Link,
                            text = "Sign in",
                        )
                    )
                ),
                body = Body(
                    items = listOf(
                        SearchBody.SearchEditorMaster(
                            text = "Search for a team or sport",
                            resultsText = "Results",
                            noResultsText = "No results found for '\$s'",
                            data = listOf()
                        ),
                        SearchBody.Popular(
                            text = "Popular",
                            data = listOf(
                                entityButton,
                                entityButton.copy(
                                    name = "Football",
                                   contentDescription = EntityContentDescription(
                                        following = "Tap to follow Football",
                                        unfollowing = "Tap to unfollow Football",
                                        entity = "Football"
                                    ),
                                    following = true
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
                                        following = "Tap to follow Golf",
                                        unfollowing = "Tap to unfollow Golf",
                                        entity = "Golf"
                                    ),
                                    following = true
                                ),
                                entityButton.copy(
                                    name = "Basketball"
                                ),
                                entityButton.copy(
                                    name = "F1",
                                    searchableTerms = listOf("Formula 1", "F1"),
                                    following = true,
                                    contentDescription = EntityContentDescription(
                                        following = "Tap to follow F1",
                                        unfollowing = "Tap to unfollow F1",
                                        entity = "F1"
                                    ),
                                )
                            )
                        )
                    )
                ),
                footer = Footer(
                    items = listOf(
                        ButtonComponent.ButtonAction(
                            text = "Continue",
                            action = ModalAction(
                                ModalContent(
                                    title = ModalContent.ContentTitle(
                                        text = "Create an account to follow your favourites",
                                        theme = ModalContent.TextThemes(
                                            light = ModalContent.TextStyle(
                                                textColor = "#333333",
                                                fontWeight = "medium"
                                            ),
                                            dark = ModalContent.TextStyle(
                                                textColor = "#FFFFFF",
                                                fontWeight = "medium"
                                            )
                                        )
                                    ),
                                    body = ModalContent.ContentTitle(
                                        text = "Plus: Unlimited access to highlights & follow sports and teams",
                                        theme = ModalContent.TextThemes(
                                            light = ModalContent.TextStyle(
                                                textColor = "#4C4C4C",
                                                fontWeight = "light"
                                            ),
                                            dark = ModalContent.TextStyle(
                                                textColor = "#E6E6E6",
                                                fontWeight = "light"
                                            )
                                        )
                                    ),
                                    actions = listOf(),
                                    theme = ModalContent.ContentThemes(
                                        light = ModalContent.ContentStyle(
                                            backgroundColor = BackgroundColor.SolidBackgroundColor(
                                                color = "#FFFFFF"
                                            )
                                        ),
                                        dark = ModalContent.ContentStyle(
                                            backgroundColor = BackgroundColor.SolidBackgroundColor(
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
