/*
 * Describes a serializable modal with a title, a body, a background theme and a list of buttons.
 * Each button may carry a kind, an action to run, its own theme and analytics. Every theme holds a
 * separate light and a dark style. Colors are kept as strings or BackgroundColor values, and
 * nothing here parses or checks them.
 */
package com.sky.sport.common.domain.model.navigation

import androidx.annotation.Keep
import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.common.domain.BackgroundColor
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * In polymorphic serialization, this class is written and read under the name content.
 */
@Serializable
@SerialName("content")
@Keep
public data class ModalContent(
    val title: ContentTitle,
    val body: ContentTitle,
    val theme: ContentThemes,
    val actions: List<Action?>,
    val analytics: Analytics? = null
) {

    /**
     * Only text is required; a missing type, action, theme or analytics decodes as null.
     */
    @Serializable
    @Keep
    public data class Action(
        val text: String,
        val type: SubType? = null,
        val action: SubAction? = null,
        val theme: ActionButtonsThemes? = null,
        val analytics: Analytics? = null
    )

    @Serializable
    @Keep
    public enum class SubAction {
        Add,
        LoginModal,
        SelectPreferencesAction,
        SavePreferencesAction,
        Exit,
        Login,
        Logout,
        SignIn,
        SignUp
    }

    @Serializable
    @Keep
    public enum class SubType {
        Button,
        Dismiss,
        System,
        ErrorTitle,
        Unknown
    }

    @Serializable
    @Keep
    public data class TextStyle(
        val textColor: String,
        val fontWeight: String,
    )

    @Serializable
    @Keep
    public data class ContentStyle(
        val backgroundColor: BackgroundColor,
    )

    /**
     * Of all the style fields here, only the border color may be left out, and it then stays null.
     */
    @Serializable
    @Keep
    public data class ActionButtonsStyle(
        val textColor: String,
        val fontWeight: String,
        val backgroundColor: BackgroundColor,
        val borderColor: BackgroundColor? = null,
    )

    @Serializable
    @Keep
    public data class TextThemes(
        val light: TextStyle,
        val dark: TextStyle,
    )

    @Serializable
    @Keep
    public data class ContentThemes(
        val light: ContentStyle,
        val dark: ContentStyle,
    )

    @Serializable
    @Keep
    public data class ActionButtonsThemes(
        val light: ActionButtonsStyle,
        val dark: ActionButtonsStyle,
    )

    /**
     * Used for both the title and the body, pairing the text with its light and dark styles.
     */
    @Serializable
    @Keep
    public data class ContentTitle(
        val text: String,
        val theme: TextThemes,
    )
}
