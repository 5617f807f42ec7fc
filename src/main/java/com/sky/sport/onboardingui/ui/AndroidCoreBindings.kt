package com.sky.sport.onboardingui.ui

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.sky.sport.common.domain.model.screen.EntityPreferenceScreen
import com.sky.sport.group.ui.theme.SkyGlobal

// Preview content: variant 2 wraps in SkyGlobal, variant 1 in a Surface, variant 0 draws the component itself
@Composable
internal fun AndroidCoreBindings(
    variant: Int,
    screen: EntityPreferenceScreen
) {
    when (variant) {
        0 -> GetStartedComponent(
            data = screen,
            onClick = ChipGroupSemanticsLambda,
        )

        // Each wrapper recurses one level down, so any variant besides 0 or 1 nests SkyGlobal,
        // Surface, then the component.
        1 -> Surface { AndroidCoreBindings(0, screen) }
        else -> SkyGlobal { AndroidCoreBindings(1, screen) }
    }
}
