/*
 * Serializable screen model whose fields all have defaults, so a JSON body missing analytics,
 * components or breakpoints still decodes; @Keep keeps it from shrinking.
 */
package com.sky.sport.screen.domain

import androidx.annotation.Keep
import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.common.domain.model.screen.Breakpoints
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.model.screen.ScreenInterface
import kotlinx.serialization.Serializable

@Serializable
@Keep
open class Screen(
    override val analytics: Analytics = Analytics.EMPTY,
    override val components: List<Component> = emptyList(),
    override val breakpoints: Breakpoints? = null
) : ScreenInterface
