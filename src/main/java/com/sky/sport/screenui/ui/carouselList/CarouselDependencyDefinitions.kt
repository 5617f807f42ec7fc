/*
 * Resolves preview dependencies or builds carousel item keys, with the behaviour fixed by the kind
 * given at construction; the companion holds one shared instance per kind, 0 to 4. Kinds 0 and 2
 * cast the first argument to a Koin Scope and ask it for an AnalyticsTrackerContract qualified by
 * MockAnalyticTrackerContract. Kinds 1 and 3 ignore both arguments. Every other kind reads them as
 * an index and a Component.
 */
package com.sky.sport.screenui.ui.carouselList

import com.sky.sport.analytics.base.AnalyticsTrackerContract
import com.sky.sport.analyticsui.impl.mock.MockAnalyticTrackerContract
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.provider.MockTimeProvider

import org.koin.core.scope.Scope

// Koin preview definitions and the carousel item key function, selected by kind.
class CarouselDependencyDefinitions(private val kind: Int) : (Any?, Any?) -> Any {

    override fun invoke(p1: Any?, p2: Any?): Any {
        return when (kind) {
            0 -> {
                (p1 as Scope).get<AnalyticsTrackerContract>(
                    MockAnalyticTrackerContract::class,
                    null,
                    null,
                )
            }

            1 -> MockTimeProvider()

            2 -> {
                (p1 as Scope).get<AnalyticsTrackerContract>(
                    MockAnalyticTrackerContract::class,
                    null,
                    null,
                )
            }

            3 -> MockTimeProvider()

            else -> {
                // For example, index 2 with a LiveEventTile gives the key LiveEventTile2, and
                // arguments of any other type throw ClassCastException.
                val tileIndex = (p1 as Number).toInt()
                val item = p2 as Component
                "${item::class.simpleName}$tileIndex"
            }
        }
    }

    companion object {
        val singleAnalyticsDefinition = CarouselDependencyDefinitions(0)

        val singleTimeDefinition = CarouselDependencyDefinitions(1)

        val factoryAnalyticsDefinition = CarouselDependencyDefinitions(2)

        val factoryTimeDefinition = CarouselDependencyDefinitions(3)

        val componentLabelFunction = CarouselDependencyDefinitions(4)
    }
}
