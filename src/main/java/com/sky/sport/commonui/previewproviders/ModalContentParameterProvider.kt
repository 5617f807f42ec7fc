/*
 * Supplies sample ModalContent values to Compose previews. The private content builder fixes the
 * "Log out" title, the dark-grey text styles and the white background in both themes. As a result,
 * each sample differs only in its body text and its action list. Colours and font weights are
 * converted with colorToString and fontWeightToString before they are stored in the model. Three
 * button sources feed those lists: a solid primary action, a primary action whose dark theme uses
 * a diagonal gradient, and a factory for outlined secondary actions with any label, and values
 * combines them into five modals.
 */
package com.sky.sport.commonui.previewproviders

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.sky.sport.common.domain.BackgroundColor
import com.sky.sport.common.domain.model.navigation.ModalContent
import com.sky.sport.commonui.extensions.colorToString
import com.sky.sport.commonui.extensions.fontWeightToString

/**
 * As a PreviewParameterProvider, a preview that uses it renders once per element of values, in
 * sequence order; the private members only serve as building blocks for those elements.
 */
class ModalContentParameterProvider : PreviewParameterProvider<ModalContent> {

    /**
     * Title and body share the colour 0xFF4A4A4A in both themes and differ only in weight, Medium
     * for the title and Normal for the body, so dark and light render alike. Only bodyContent and
     * buttonList vary. The list goes to actions as given, so its order is the order of the buttons
     * in the model, and an empty list produces a modal with no actions. Every call builds a fresh
     * ModalContent.
     */
    private fun content(
        bodyContent: String = "Are you sure you want to log out?",
        buttonList: List<ModalContent.Action>,
    ) = ModalContent(
        title = ModalContent.ContentTitle(
            text = "Log out",
            theme = ModalContent.TextThemes(
                dark = ModalContent.TextStyle(
                    textColor = Color(0xFF4A4A4A).colorToString(),
                    fontWeight = FontWeight.Medium.fontWeightToString()
                ),
                light = ModalContent.TextStyle(
                    textColor = Color(0xFF4A4A4A).colorToString(),
                    fontWeight = FontWeight.Medium.fontWeightToString()

                )
            )
        ),
        body = ModalContent.ContentTitle(
            text = bodyContent,
            theme = ModalContent.TextThemes(
                dark = ModalContent.TextStyle(
                    textColor = Color(0xFF4A4A4A).colorToString(),
                    fontWeight = FontWeight.Normal.fontWeightToString()
                ),
                light = ModalContent.TextStyle(
                    textColor = Color(0xFF4A4A4A).colorToString(),
                    fontWeight = FontWeight.Normal.fontWeightToString()
                )
            )
        ),
        theme = ModalContent.ContentThemes(
            dark = ModalContent.ContentStyle(
                backgroundColor = BackgroundColor.SolidBackgroundColor(
                    color = Color(0xFFFFFFFF).colorToString(),
                )

            ), light = ModalContent.ContentStyle(
                backgroundColor = BackgroundColor.SolidBackgroundColor(
                    color = Color(0xFFFFFFFF).colorToString(),
                )
            )
        ),
        actions = buttonList
    )

    /**
     * Dismiss action with white text on solid blue, identical in both themes. Leaving the border
     * colour null means no border colour is given.
     */
    private val primaryActionButton = ModalContent.Action(
        text = "Yes",
        type = ModalContent.SubType.Dismiss,
        theme = ModalContent.ActionButtonsThemes(
            dark = ModalContent.ActionButtonsStyle(
                textColor = Color(0xFFFFFFFF).colorToString(),
                fontWeight = FontWeight.Medium.fontWeightToString(),
                backgroundColor = BackgroundColor.SolidBackgroundColor(
                    color = Color(0xFF214CB8).colorToString(),
                ),
                borderColor = null
            ), light = ModalContent.ActionButtonsStyle(
                textColor = Color(0xFFFFFFFF).colorToString(),
                fontWeight = FontWeight.Medium.fontWeightToString(),
                backgroundColor = BackgroundColor.SolidBackgroundColor(
                    color = Color(0xFF214CB8).colorToString(),
                ),
                borderColor = null
            )
        ),
        action = null
    )

    /**
     * Same text colour and weight as primaryActionButton, but labelled "Create Account", and its
     * two themes differ. Dark uses a DIAGONAL gradient from #0035C5 to #002A91, given as hex
     * strings rather than through colorToString, while light keeps the solid blue 0xFF214CB8. When
     * drawn through applyBackgroundColor, DIAGONAL goes to applyDiagonalBackgroundColor with an
     * angle of -45f. The type is Dismiss and action is null.
     */
    private val primaryButtonWithGradient = ModalContent.Action(
        text = "Create Account",
        type = ModalContent.SubType.Dismiss,
        theme = ModalContent.ActionButtonsThemes(
            dark = ModalContent.ActionButtonsStyle(
                textColor = Color(0xFFFFFFFF).colorToString(),
                fontWeight = FontWeight.Medium.fontWeightToString(),
                backgroundColor = BackgroundColor.GradientBackgroundColor(
                    startColor = "#0035C5",
                    endColor = "#002A91",
                    direction = BackgroundColor.GradientDirection.DIAGONAL
                ),
                borderColor = null
            ), light = ModalContent.ActionButtonsStyle(
                textColor = Color(0xFFFFFFFF).colorToString(),
                fontWeight = FontWeight.Medium.fontWeightToString(),
                backgroundColor = BackgroundColor.SolidBackgroundColor(
                    color = Color(0xFF214CB8).colorToString(),
                ),
                borderColor = null
            )
        ),
        action = null
    )


    /**
     * This reverses the primary style, with blue text and border on white. It is a function because
     * each sample needs a different title.
     */
    private fun secondaryActionButton(
        title: String,
    ) = ModalContent.Action(
        text = title,
        type = ModalContent.SubType.Dismiss,
        theme = ModalContent.ActionButtonsThemes(
            dark = ModalContent.ActionButtonsStyle(
                textColor = Color(0xFF214CB8).colorToString(),
                fontWeight = FontWeight.Medium.fontWeightToString(),
                backgroundColor = BackgroundColor.SolidBackgroundColor(
                    color = Color(0xFFFFFFFF).colorToString(),
                ),
                borderColor = BackgroundColor.SolidBackgroundColor(
                    color = Color(0xFF214CB8).colorToString(),
                )
            ), light = ModalContent.ActionButtonsStyle(
                textColor = Color(0xFF214CB8).colorToString(),
                fontWeight = FontWeight.Medium.fontWeightToString(),
                backgroundColor = BackgroundColor.SolidBackgroundColor(
                    color = Color(0xFFFFFFFF).colorToString(),
                ),
                borderColor = BackgroundColor.SolidBackgroundColor(
                    color = Color(0xFF214CB8).colorToString(),
                )
            )
        ),
        action = null
    )

    /**
     * Declared with a getter, so each read builds a new sequence, new modals and new secondary
     * buttons, while primaryActionButton is the same instance in every sample. The five entries,
     * in preview order: primary plus "No"; primary plus "No" and "Maybe"; the long Lorem ipsum
     * body with primary plus "No"; the same long body with a lone "Dismiss" secondary button and
     * no primary; and the gradient "Create Account" button with "Sign In". The first, second and
     * fifth keep the default logout question as body.
     */
    override val values: Sequence<ModalContent>
        get() = sequenceOf(
            content(
                buttonList = listOf(
                    primaryActionButton,
                    secondaryActionButton("No")
                )
            ),
            content(
                buttonList = listOf(
                    primaryActionButton,
                    secondaryActionButton("No"),
                    secondaryActionButton("Maybe")
                )
            ),
            content(
                bodyContent = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, " +
                        "sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. " +
                        "Ut enim ad minim veniam, quis nostrud exercitation ullamco " +
                        "laboris nisi ut aliquip ex ea commodo consequat. Duis aute " +
                        "irure dolor in reprehenderit in voluptate velit esse cillum " +
                        "dolore eu fugiat nulla pariatur. Excepteur sint occaecat cupidatat " +
                        "non proident, sunt in culpa qui officia deserunt mollit anim id est laborum.",
                buttonList = listOf(
                    primaryActionButton,
                    secondaryActionButton("No")
                )
            ),
            content(
                bodyContent = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, " +
                        "sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. " +
                        "Ut enim ad minim veniam, quis nostrud exercitation ullamco " +
                        "laboris nisi ut aliquip ex ea commodo consequat. Duis aute " +
                        "irure dolor in reprehenderit in voluptate velit esse cillum " +
                        "dolore eu fugiat nulla pariatur. Excepteur sint occaecat cupidatat " +
                        "non proident, sunt in culpa qui officia deserunt mollit anim id est laborum.",
                buttonList = listOf(
                    secondaryActionButton("Dismiss"),
                )
            ),
            content(
                buttonList = listOf(
                    primaryButtonWithGradient,
                    secondaryActionButton("Sign In")
                )
            )
        )

}
