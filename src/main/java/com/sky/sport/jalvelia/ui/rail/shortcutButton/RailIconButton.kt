/*
 * Renders one round 48dp button on a preferences rail, styled by the kind of component it shows.
 * The entry point delegates through a content layer to RailIcon, which classifies the component
 * with buttonTypeForShortcut. That one type then picks the background, shadow, border and click
 * behaviour, with the light or dark theme as the other deciding input. The private modifier
 * helpers turn the chosen colours and flags into a sized, circular Modifier chain, and the
 * caller's content is drawn centred inside it.
 */
package com.sky.sport.jalvelia.ui.rail.shortcutButton

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.sky.sport.common.domain.BackgroundColor
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.commonui.extensions.colorToString
import com.sky.sport.commonui.ui.applyBackgroundColor
import com.sky.sport.group.ui.theme.SkyColorDark
import com.sky.sport.group.ui.theme.SkyColorLight
import com.sky.sport.group.ui.theme.SkyTheme

import java.util.Locale

/**
 * Public entry point, which adds nothing but delegation to RailIconButtonContent.
 */
@Composable
fun RailIconButton(
    component: Component,
    modifier: Modifier = Modifier,
    onClick: ((PreferencesRailEntityType) -> Unit)? = null
) {
    RailIconButtonContent(component, modifier, onClick)
}

/**
 * Supplies RailIconContent as the inner content of RailIcon.
 */
@Composable
internal fun RailIconButtonContent(
    component: Component,
    modifier: Modifier = Modifier,
    onClick: ((PreferencesRailEntityType) -> Unit)? = null
) {
    RailIcon(
        modifier,
        component,
        onClick
    ) {
        RailIconContent(component)
    }
}

@Composable
internal fun RailIcon(
    modifier: Modifier = Modifier,
    component: Component,
    onClick: ((PreferencesRailEntityType) -> Unit)? = null,
    content: @Composable BoxScope.() -> Unit
) {

    // The type is computed once and reused by every styling and click decision below, so they
    // always agree.
    val type = buttonTypeForShortcut(component)
    // For example, an EntityIconButton with icon "edit" classifies as EDIT and gets the solid edit
    // colour, while one with icon "add" gets the add gradient.
    val backgroundColor = when {
        component is Component.EntityButton || component is Component.EntityButtonPreference -> {
            buttonGradientColor(backgroundColors = SkyTheme.skyColors.entityButtonBackground)
        }

        component is Component.EntityIconButton -> {
            if (type == PreferencesRailEntityType.EDIT) {
                buttonSolidColor(color = SkyTheme.skyColors.railEditButtonBackground)
            } else {
                buttonGradientColor(backgroundColors = SkyTheme.skyColors.railAddButtonBackground)
            }

        }

        // PLACEHOLDER
        else -> buttonSolidColor(color = SkyTheme.skyColors.railPlaceholderButtonBackground)
    }

    // Only ENTITY buttons in the light theme get a shadow; ENTITY_PREFERENCE, ADD, EDIT and
    // placeholders never do.
    val applyShadow = when {
        type == PreferencesRailEntityType.ENTITY && SkyTheme.skyColors is SkyColorLight -> true
        else -> false
    }
    val shadowColor = SkyTheme.skyColors.entityButtonShadowColor

    // The chain is a var because a border and a click handler may be appended after the
    // background; the border therefore draws over the background.
    var modifiers = modifier
        .preferencesButtonModifier(
            backgroundColor = backgroundColor,
            shadow = applyShadow,
            shadowColor = shadowColor
        )

    // A dark-theme ENTITY button gets a border in place of the light-theme shadow.
    // ENTITY_PREFERENCE and ADD buttons get no border.
    if (type == PreferencesRailEntityType.ENTITY) {
        if (SkyTheme.skyColors is SkyColorDark) {
            modifiers = modifiers.preferencesButtonBorderModifier(
                SkyTheme.skyColors.entityButtonBorderTint
            )
        }
    } else if (type == PreferencesRailEntityType.EDIT) {
        modifiers = modifiers.preferencesButtonBorderModifier(
            SkyTheme.skyColors.railEditButtonBorderTint
        )
    }

    // A placeholder is never clickable, even when onClick is given. Other types pass their own
    // type to the callback, so the caller can tell ADD from EDIT.
    if (type != PreferencesRailEntityType.PLACEHOLDER) {
        if (onClick != null) {
            modifiers = modifiers.clickable { onClick.invoke(type) }
        }
    }

    Box(
        modifier = modifiers,
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}

/**
 * Reads only the first two colours, as start and end, so a list with fewer than two entries
 * throws.
 */
private fun buttonGradientColor(backgroundColors: List<Color>): BackgroundColor.GradientBackgroundColor {
    return BackgroundColor.GradientBackgroundColor(
        direction = BackgroundColor.GradientDirection.DIAGONAL,
        startColor = backgroundColors[0].colorToString(),
        endColor = backgroundColors[1].colorToString()
    )
}

private fun buttonSolidColor(color: Color): BackgroundColor.SolidBackgroundColor {
    return BackgroundColor.SolidBackgroundColor(
        color = color.colorToString()
    )
}

// An icon button whose icon is "ADD" is an add button; any other icon means edit.
fun buttonTypeForShortcut(component: Component): PreferencesRailEntityType {
    return when (component) {
        is Component.EntityButton -> PreferencesRailEntityType.ENTITY
        is Component.EntityButtonPreference -> PreferencesRailEntityType.ENTITY_PREFERENCE
        is Component.EntityIconButton -> {
            // Upper-casing with Locale.ROOT makes the match ignore case in the same way under
            // every device locale.
            if (component.icon.uppercase(Locale.ROOT) == "ADD") {
                PreferencesRailEntityType.ADD
            } else {
                PreferencesRailEntityType.EDIT
            }
        }

        else -> PreferencesRailEntityType.PLACEHOLDER
    }
}

/**
 * Both branches fix the size at 48dp, whatever size the incoming modifier set.
 */
private fun Modifier.preferencesButtonModifier(
    backgroundColor: BackgroundColor,
    shadow: Boolean = false,
    shadowColor: List<Color>
): Modifier {
    // The shadow branch stacks a 12dp shadow and a 4dp shadow, using the first and second shadow
    // colours. It has no explicit clip and relies on the circular shape given to shadow.
    val shadowModifier = when {
        shadow -> {
            this
                .size(48.dp)
                .shadow(
                    elevation = 12.dp,
                    spotColor = shadowColor[0],
                    shape = CircleShape
                )
                .shadow(
                    elevation = 4.dp,
                    spotColor = shadowColor[1],
                    shape = CircleShape
                )
        }

        else -> {
            this
                .size(48.dp)
                .clip(CircleShape)
        }
    }
    // The background goes after the size and shape steps, so it fills the 48dp circle.
    return shadowModifier.applyBackgroundColor(
        backgroundColor = backgroundColor,
        false
    )
}

/**
 * Adds a 1dp circular outline in the given tint.
 */
private fun Modifier.preferencesButtonBorderModifier(color: Color): Modifier {
    return this.border(
        1.dp, color, shape = CircleShape
    )
}
