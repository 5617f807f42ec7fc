package com.sky.sport.group.ui.theme

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

/**
 * [TextStyle] Wrapped configurations for traditional large style titles.
 *
 * There are four different styles available for this font. A expanded and collapsed standard version, and a
 * landscape modifier of both.
 */
@Stable
public class SkySportHeaderTypography(
    collapsedStyle: TextStyle,
    expandedStyle: TextStyle,
    collapsedStyleLandscape: TextStyle,
    expandedStyleLandscape: TextStyle,
) {
    /**
     * Mirror of the [collapsedStyle] field.
     *
     * This variable is read by the [styleWithFont] helper method to apply custom fonts.
     */
    private val collapsedStyle : TextStyle by mutableStateOf(collapsedStyle)

    /**
     * Mirror of the [expandedStyle] field.
     *
     * This variable is read by the [styleWithFont] helper method to apply custom fonts.
     */
    private val expandedStyle : TextStyle by mutableStateOf(expandedStyle)

    /**
     * Mirror of the [collapsedStyleLandscape] field.
     *
     * This variable is read by the [styleWithFont] helper method to apply custom fonts.
     */
    private val collapsedStyleLandscape : TextStyle by mutableStateOf(collapsedStyleLandscape)

    /**
     * Mirror of the [expandedStyleLandscape] field.
     *
     * This variable is read by the [styleWithFont] helper method to apply custom fonts.
     */
    private val expandedStyleLandscape : TextStyle by mutableStateOf(expandedStyleLandscape)

    /**
     * Builds a new instance from the four current styles, passed in constructor order. The copy
     * has its own state holders.
     */
    public fun copy(): SkySportHeaderTypography = SkySportHeaderTypography(
        collapsedStyle,
        expandedStyle,
        collapsedStyleLandscape,
        expandedStyleLandscape,
    )

    /**
     * Returns the style matching the expanded and landscape state, with its font family resolved from [font].
     */
    public fun styleWithFont(
        font : String? = null,
        isExpanded : Boolean = false,
        isLandscape : Boolean = false
    ) : TextStyle {
        // The font family is rebuilt on every call from getFontResId, and the font is registered
        // as Normal weight.
        val fontFamily = FontFamily(Font(getFontResId(font), FontWeight.Normal))

        // isExpanded chooses expanded or collapsed, and isLandscape chooses the landscape variant.
        // The defaults return collapsedStyle. Only fontFamily is replaced, and every other
        // attribute of the stored style is kept.
        return if (isExpanded) {
            if (isLandscape) {
                expandedStyleLandscape.copy(fontFamily = fontFamily)
            } else {
                expandedStyle.copy(fontFamily = fontFamily)
            }
        } else {
            if (isLandscape) {
                collapsedStyleLandscape.copy(fontFamily = fontFamily)
            } else {
                collapsedStyle.copy(fontFamily = fontFamily)
            }
        }
    }
}
