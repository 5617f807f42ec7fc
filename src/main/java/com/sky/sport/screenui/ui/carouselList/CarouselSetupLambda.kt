/*
 * One class serves as several one-argument callbacks, with a shared instance per variant held in
 * the companion. Variants 2 to 5 register a single definition on a Koin Module, using definitions
 * from CarouselDependencyDefinitions. Variant 1 sets the alpha of a graphics layer. All other
 * variants only cast the argument and discard it.
 */
package com.sky.sport.screenui.ui.carouselList

import androidx.compose.ui.graphics.GraphicsLayerScope
import com.sky.sport.analytics.base.AnalyticsTrackerContract
import com.sky.sport.common.domain.model.screen.Component
import com.sky.sport.common.domain.provider.TimeProvider
import org.koin.core.definition.Definition
import org.koin.core.module.Module

// Several one-argument lambdas share this class; the variant picks which body runs.
class CarouselSetupLambda(private val variant: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Each branch casts p1 first, so passing the wrong type throws ClassCastException; for
        // example, giving a Boolean to componentNoOp, which is variant 0, fails at the cast.
        when (variant) {
            0 -> p1 as Component
            1 -> (p1 as GraphicsLayerScope).alpha = 0.99f
            2 -> (p1 as Module).single<AnalyticsTrackerContract>(
                definition = CarouselDependencyDefinitions.singleAnalyticsDefinition as Definition<AnalyticsTrackerContract>,
            )
            3 -> (p1 as Module).single<TimeProvider>(
                definition = CarouselDependencyDefinitions.singleTimeDefinition as Definition<TimeProvider>,
            )
            4 -> (p1 as Module).single<AnalyticsTrackerContract>(
                definition = CarouselDependencyDefinitions.factoryAnalyticsDefinition as Definition<AnalyticsTrackerContract>,
            )
            5 -> (p1 as Module).single<TimeProvider>(
                definition = CarouselDependencyDefinitions.factoryTimeDefinition as Definition<TimeProvider>,
            )
            else -> p1 as Boolean
        }
    }

    /**
     * booleanNoOp uses 6, which falls into the else branch; any number outside 0 to 5 would behave
     * the same way.
     */
    companion object {
        @JvmField val componentNoOp = CarouselSetupLambda(0)
        @JvmField val graphicsLayerAlpha = CarouselSetupLambda(1)
        @JvmField val analyticsTrackerModule = CarouselSetupLambda(2)
        @JvmField val timeProviderModule = CarouselSetupLambda(3)
        @JvmField val secondAnalyticsTrackerModule = CarouselSetupLambda(4)
        @JvmField val secondTimeProviderModule = CarouselSetupLambda(5)
        @JvmField val booleanNoOp = CarouselSetupLambda(6)
    }
}
