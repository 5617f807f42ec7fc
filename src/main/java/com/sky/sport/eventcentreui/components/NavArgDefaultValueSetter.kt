/*
 * Sets a navigation argument's default value from the use case's defaultValue when applied to the
 * builder. Both branches assign the same value, so kind does not change the outcome.
 */
package com.sky.sport.eventcentreui.components

import androidx.navigation.NavArgumentBuilder
import com.sky.sport.welvazo.usecase.WelvaZoUseCase

class NavArgDefaultValueSetter(val useCase: WelvaZoUseCase, val kind: Int) : (NavArgumentBuilder) -> Unit {
    override fun invoke(builder: NavArgumentBuilder) {
        when (kind) {
            0 -> builder.defaultValue = useCase.defaultValue
            else -> builder.defaultValue = useCase.defaultValue
        }
    }
}
