/*
 * Holds the theme's fourteen text styles, each in Compose snapshot state, so that reads of a style
 * during composition are tracked. The constructor values seed the state holders, and the read-only
 * properties expose those holders through delegation. copy builds a new instance from the current
 * values. styleWithFont derives a variant of any given style that uses a single font looked up
 * from a name.
 */
package com.sky.sport.group.ui.theme

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

@Stable
class SkyTypography(
    headline1: TextStyle,
    headline2: TextStyle,
    headline3: TextStyle,
    headline4: TextStyle,
    headline5: TextStyle,
    headline6: TextStyle,
    subtitle1: TextStyle,
    subtitle2: TextStyle,
    body1: TextStyle,
    body2: TextStyle,
    body3: TextStyle,
    body4: TextStyle,
    button: TextStyle,
    legal: TextStyle
) {

    /**
     * Each style has its own state object, so reading one style does not subscribe the reader to
     * the others.
     */
    private val headline1Delegate = mutableStateOf(headline1)
    private val headline2Delegate = mutableStateOf(headline2)
    private val headline3Delegate = mutableStateOf(headline3)
    private val headline4Delegate = mutableStateOf(headline4)
    private val headline5Delegate = mutableStateOf(headline5)
    private val headline6Delegate = mutableStateOf(headline6)
    private val subtitle1Delegate = mutableStateOf(subtitle1)
    private val subtitle2Delegate = mutableStateOf(subtitle2)
    private val body1Delegate = mutableStateOf(body1)
    private val body2Delegate = mutableStateOf(body2)
    private val body3Delegate = mutableStateOf(body3)
    private val body4Delegate = mutableStateOf(body4)
    private val buttonDelegate = mutableStateOf(button)
    private val legalDelegate = mutableStateOf(legal)

    /**
     * Each read goes through the state's getValue delegate, so an access inside composition counts
     * as a read of that holder.
     */
    private val headline1: TextStyle by headline1Delegate
    private val headline2: TextStyle by headline2Delegate
    val headline3: TextStyle by headline3Delegate
    private val headline4: TextStyle by headline4Delegate
    val headline5: TextStyle by headline5Delegate
    val headline6: TextStyle by headline6Delegate
    val subtitle1: TextStyle by subtitle1Delegate
    val subtitle2: TextStyle by subtitle2Delegate
    val body1: TextStyle by body1Delegate
    val body2: TextStyle by body2Delegate
    val body3: TextStyle by body3Delegate
    val body4: TextStyle by body4Delegate
    val button: TextStyle by buttonDelegate
    val legal: TextStyle by legalDelegate

    /**
     * Passes every current style, private ones included, into the constructor. The result starts
     * out equal to this instance but owns new state holders that are independent of it.
     */
    fun copy(): SkyTypography {
        return SkyTypography(
            headline1 = headline1,
            headline2 = headline2,
            headline3 = headline3,
            headline4 = headline4,
            headline5 = headline5,
            headline6 = headline6,
            subtitle1 = subtitle1,
            subtitle2 = subtitle2,
            body1 = body1,
            body2 = body2,
            body3 = body3,
            body4 = body4,
            button = button,
            legal = legal,
        )
    }

    /**
     * Only fontFamily changes, and size, line height and all other settings of textStyle are kept.
     * The new family holds one Font at normal weight and lists no other weights.
     */
    fun styleWithFont(
        font: String?,
        textStyle: TextStyle,
    ) = textStyle.copy(
        fontFamily = FontFamily(
            Font(
                resId = getFontResId(font),
                weight = FontWeight.Normal,
            )
        )
    )

}
