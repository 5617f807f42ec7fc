/*
 * Maps a SkyIcon and its selected state to a drawable resource id by calling SkyIcon.drawable.
 * copy returns a new instance because the class holds no fields.
 */
package com.sky.sport.group.ui.theme

import androidx.annotation.DrawableRes
import com.sky.sport.icons.SkyIcon

class SkySportsThemeIcons {
    fun copy(): SkySportsThemeIcons {
        return SkySportsThemeIcons()
    }

    @DrawableRes
    fun themeIcon(
        icon: SkyIcon,
        selected: Boolean,
    ): Int {
        return icon.drawable(selected)
    }
}
