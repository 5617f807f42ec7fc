/*
 * Holds definition lambdas for single bindings: one returns Dispatchers.IO and the other a new
 * PreviewTrackers, so each binding resolves to one shared instance.
 */
package app.di4

import com.sky.sport.interfaces.trackers.Trackers
import com.sky.sport.onboardingui.di.PreviewTrackers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Singleton definitions used by the preview dependency module
object SingleDefinition {
    val IO_DEFINITION: Scope.(ParametersHolder) -> CoroutineDispatcher = {
        Dispatchers.IO
    }

    val PREVIEW_DEFINITION: Scope.(ParametersHolder) -> Trackers = {
        PreviewTrackers()
    }
}
