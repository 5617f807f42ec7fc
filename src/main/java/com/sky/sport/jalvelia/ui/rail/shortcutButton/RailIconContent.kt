package com.sky.sport.jalvelia.ui.rail.shortcutButton

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.commonui.ui.BadgeIcon
import com.sky.sport.group.ui.theme.SkyTheme
import com.sky.sport.icons.SkyIcon

/**
 * Content of a rail icon: the themed badge of an entity button, or the tinted drawable of an icon
 * button (edit buttons take the edit tint, the others white). Other components draw nothing.
 */
@Composable
fun RailIconContent(component: Component) {
    val buttonType = buttonTypeForShortcut(component)
    when (component) {
        is Component.EntityButton ->
            (if (SkyTheme.isDarkMode) component.icon?.dark else component.icon?.light)?.let { BadgeIcon(it) }

        is Component.EntityButtonPreference ->
            (if (SkyTheme.isDarkMode) component.icon?.dark else component.icon?.light)?.let { BadgeIcon(it) }

        is Component.EntityIconButton ->
            SkyIcon.skyIconForName(component.icon)?.drawable(false)?.let {
                Icon(
                    painterResource(it),
                    null,
                    Modifier.size(27.dp),
                    if (buttonType == PreferencesRailEntityType.EDIT) SkyTheme.skyColors.railEditButtonIconTint else SkyTheme.skyColors.white,
                )
            }

        else -> Unit
    }
}
