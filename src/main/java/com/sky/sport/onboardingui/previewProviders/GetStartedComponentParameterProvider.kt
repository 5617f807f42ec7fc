/*
 * Feeds Compose previews with the onboarding screens; the values getter builds a new sequence over
 * ONBOARDING_SCREENS on each read.
 */
package com.sky.sport.onboardingui.previewProviders

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import com.sky.sport.common.domain.model.screen.EntityPreferenceScreen

class GetStartedComponentParameterProvider : PreviewParameterProvider<EntityPreferenceScreen> {
    override val values: Sequence<EntityPreferenceScreen>
        get() = ONBOARDING_SCREENS.asSequence()
}
