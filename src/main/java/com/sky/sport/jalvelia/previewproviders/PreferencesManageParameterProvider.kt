/*
 * Supplies Compose preview data for the manage-preferences screen: one ManageScreen whose body
 * holds a single Following section and whose footer holds a Done button. The section's entities
 * come from createEntities, which copies the entityButton template once per index. Every preview
 * entity therefore shares that template's icon and descriptions and differs only in name, id and
 * following state.
 */
package com.sky.sport.jalvelia.previewproviders

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.common.domain.model.peldalio.button.ButtonComponent
import com.sky.sport.common.domain.model.peldalio.entity.EntityContentDescription
import com.sky.sport.common.domain.model.peldalio.entity.EntityIcon
import com.sky.sport.common.domain.model.peldalio.screen.Body
import com.sky.sport.common.domain.model.peldalio.screen.Footer
import com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreens
import com.sky.sport.common.domain.model.peldalio.screen.ScreenContent
import com.sky.sport.common.domain.model.peldalio.search.SearchBody
import com.sky.sport.common.domain.model.navigation.ModalContent
import com.sky.sport.common.domain.model.screen.Component
import kotlin.sequences.Sequence

class PreferencesManageParameterProvider : PreviewParameterProvider<PreferenceScreens.ManageScreen>{

    /**
     * Template for every generated entity. Only name, id and following are overridden, so the icon,
     * content description and category all stay "Boxing".
     */
    private val entityButton: Component.EntityButtonPreference = Component.EntityButtonPreference(
        icon = EntityIcon(
            light = "",
            dark = ""
        ),
        id = "31_0",
        name = "Boxing",
        following = false,
        contentDescription = EntityContentDescription(
            "Tap to unfollow Boxing",
            "Tap to follow Boxing",
            "Boxing"
        ),
        category = "Boxing"
    )

    /**
     * Builds 21 entities for the inclusive range 0..20, with ids "0" to "20" and names such as
     * "Item: 3". The negated odd test marks even indices as followed. Items 0, 2, …, 20 (11 of
     * them) are followed and the 10 odd ones are not.
     */
    private fun createEntities() : List<Component.EntityButtonPreference>{
        val entities = mutableListOf<Component.EntityButtonPreference>()
        for(i in 0..20){
            entities.add(
                entityButton.copy(
                    name = "Item: $i",
                    id = "$i",
                    following = !(i % 2 != 0)
                )
            )
        }
        return entities
    }

    /**
     * This is a getter, so each read rebuilds the screen and calls createEntities again instead of
     * reusing one list. The cast to SearchBody makes listOf produce a List<SearchBody> rather than
     * a list of the narrower Following type.
     */
    override val values: Sequence<PreferenceScreens.ManageScreen>
        get() = listOf(
            PreferenceScreens.ManageScreen (
                analytics = Analytics.EMPTY,
                content = ScreenContent(
                    body = Body(
                        items = listOf(
                            SearchBody.Following(
                                text = "Following",
                                data = createEntities(),
                                button = ButtonComponent.AddAction (
                                    action = ModalContent.SubAction.Add,
                                    text = "Add"
                                )
                            ) as SearchBody
                        )
                    ),
                    footer = Footer(
                        items = listOf(
                            ButtonComponent.SystemAction(
                                action = ModalContent.SubAction.SavePreferencesAction,
                                text = "Done",
                            )
                        ),
                    )
                )
            )
        ).asSequence()
}
