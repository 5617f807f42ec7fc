package com.sky.sports.events.domain

import androidx.annotation.Keep
import com.sky.sport.analytics.domain.Analytics
import com.sky.sport.common.domain.model.screen.Breakpoints
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.model.screen.ScreenInterface
import kotlinx.serialization.Serializable

/**
 * @property analytics [Analytics]
 * @property components [List<Component>]
 * @property breakpoints [Breakpoints]
 * @property dataSections [List<DataSections>]
 * @property autoRefreshIntervalMilliseconds [Long] auto refresh interval in milliseconds
 * @property currentSection [Int] index of the current section
 * @constructor Create empty Event screen
 *
 */
@Serializable
@Keep
public data class EventScreen(
    override val analytics: Analytics = Analytics.EMPTY,
    override val components: List<Component> = emptyList(),
    override val breakpoints: Breakpoints? = null,
    val dataSections:List<DataSections> = emptyList(),
    val currentSection:Int = 0,
    val autoRefreshIntervalMilliseconds:Long = 0,
) : ScreenInterface
