/*
 * Models the variants a search or preferences screen body can take, each decoded by
 * kotlinx.serialization from its serial name. Variants holding entity preference buttons implement
 * SearchList, while the text-only one implements SearchText.
 */
package com.sky.sport.common.domain.model.peldalio.search

import androidx.annotation.Keep
import com.sky.sport.common.domain.model.peldalio.button.ButtonComponent
import com.sky.sport.common.domain.model.screen.Component
import kotlinx.serialization.Polymorphic
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Polymorphic
@Serializable
sealed class SearchBody {

    @SerialName("setup-preferences:select:popular")
    @Serializable
    @Keep
    data class Popular(
        override val text: String,
        override val data: List<Component.EntityButtonPreference>
    ) : SearchBody(), SearchList

    @SerialName("onboarding:text")
    @Serializable
    @Keep
    data class OnboardingText(
        override val text: String
    ) : SearchBody(), SearchText

    /**
     * Adds two extra strings to a SearchList, one for when results exist and one for when they
     * don't.
     */
    @SerialName("setup-preferences:select:search")
    @Serializable
    @Keep
    data class SearchEditorMaster(
        override val text: String,
        val resultsText: String,
        val noResultsText: String,
        override val data: List<Component.EntityButtonPreference>
    ) : SearchBody(), SearchList

    /**
     * Reads its text from the JSON "title" key and adds an add-action button.
     */
    @SerialName("setup-preferences:manage:following")
    @Serializable
    @Keep
    data class Following(
        @SerialName("title")
        override val text: String,
        override val data: List<Component.EntityButtonPreference>,
        val button: ButtonComponent.AddAction
    ) : SearchBody(), SearchList
}
