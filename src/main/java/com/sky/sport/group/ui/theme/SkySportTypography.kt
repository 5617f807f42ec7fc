package com.sky.sport.group.ui.theme

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.TextStyle

/**
 * [TextStyle] Wrapped configurations for traditional large style titles.
 */
@Stable
public class SkySportTypography(
    headline1: TextStyle,
    headline2: TextStyle,
    headline3: TextStyle,
    headline4: TextStyle,
    headline5: TextStyle,
    headline6: TextStyle,
) {

	/**
	 * Mirror of the [headline1] field.
	 */
	private val headline1 : TextStyle by mutableStateOf(headline1)

	/**
	 * Mirror of the [headline2] field.
	 */
	private val headline2 : TextStyle by mutableStateOf(headline2)

	/**
	 * Mirror of the [headline3] field.
	 */
	private val headline3 : TextStyle by mutableStateOf(headline3)

	/**
	 * Mirror of the [headline4] field.
	 */
	private val headline4 : TextStyle by mutableStateOf(headline4)

	/**
	 * Mirror of the [headline5] field.
	 */
	private val headline5 : TextStyle by mutableStateOf(headline5)

	/**
	 * Mirror of the [headline6] field.
	 */
	private val headline6 : TextStyle by mutableStateOf(headline6)


    /**
     * Builds a new instance from the six current headline styles, passed in constructor order. The
     * fields are read-only delegates, so the copy starts with equal styles and its own state
     * holders.
     */
    public fun copy(): SkySportTypography = SkySportTypography(
				headline1,
				headline2,
				headline3,
				headline4,
				headline5,
				headline6,
    )
}
