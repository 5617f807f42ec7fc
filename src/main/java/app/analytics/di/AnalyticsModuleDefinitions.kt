/*
 * Groups the analytics registrations into two Koin module fillers, one real and one alternate set
 * of fakes, each applied by calling invoke with a Module. The real set registers the Adobe and
 * Firebase trackers and their wrappers as singletons and the view model as a factory. Both sets
 * build their objects from AnalyticsDefinitionFactory lambdas.
 */
package app.analytics.di

import com.sky.sport.analytics.base.AnalyticsTrackerContract
import com.sky.sport.analyticsui.AdobeAnalyticsTracker
import com.sky.sport.analyticsui.AdobeAnalyticsTrackerContract
import com.sky.sport.analyticsui.AnalyticsContract
import com.sky.sport.analyticsui.FirebaseAnalyticsTracker
import com.sky.sport.analyticsui.impl.AdobeAnalyticsImpl
import com.sky.sport.analyticsui.impl.FirebaseAnalyticsImpl
import com.sky.sport.analyticsui.viewmodel.AnalyticsTrackerViewModel
import org.koin.core.module.Module
import org.koin.dsl.bind

internal fun interface AnalyticsModuleDefinitions {
    fun invoke(module: Module)

    companion object {
        // AnalyticsTrackerContract is its own single, and its lambda fetches
        // AdobeAnalyticsTracker. Both types therefore resolve to the one Adobe tracker instance
        // held by the single below.
        val analyticsModule = AnalyticsModuleDefinitions { module ->
            module.single<AnalyticsTrackerContract>(
                definition = AnalyticsDefinitionFactory.trackerContractDef,
            )
            module.single<AdobeAnalyticsTracker>(
                definition = AnalyticsDefinitionFactory.adobeTrackerDef,
            )
            module.single<AdobeAnalyticsImpl>(
                definition = AnalyticsDefinitionFactory.adobeImplDef,
            )
            module.single<FirebaseAnalyticsTracker>(
                definition = AnalyticsDefinitionFactory.firebaseTrackerDef,
            ).bind(FirebaseAnalyticsTracker::class)
            module.single<FirebaseAnalyticsImpl>(
                definition = AnalyticsDefinitionFactory.firebaseImplDef,
            )
            // A factory builds a fresh view model on each get. The bind call also lets a request
            // for AnalyticsContract resolve to that view model.
            module.factory<AnalyticsTrackerViewModel>(
                definition = AnalyticsDefinitionFactory.trackerViewModelDef,
            ).bind(AnalyticsContract::class)
        }

        /* Fake dependencies */

        val alternateAnalyticsModule = AnalyticsModuleDefinitions { module ->
            module.single<AdobeAnalyticsTrackerContract>(
                definition = AnalyticsDefinitionFactory.adobeTrackerContractDef,
            )
            // The alternate Adobe tracker still resolves its real dependencies from the scope,
            // including the territoryHeader value.
            module.single<AdobeAnalyticsTracker>(
                definition = AnalyticsDefinitionFactory.adobeTrackerAltDef,
            )
            module.single<AdobeAnalyticsImpl>(
                definition = AnalyticsDefinitionFactory.adobeImplAltDef,
            )
            module.single<FirebaseAnalyticsTracker>(
                definition = AnalyticsDefinitionFactory.firebaseTrackerAltDef,
            )
            module.single<FirebaseAnalyticsImpl>(
                definition = AnalyticsDefinitionFactory.firebaseImplAltDef,
            )
            // In this set AnalyticsContract maps to a fake single instead of the view model, and
            // no AnalyticsTrackerContract is registered.
            module.single<AnalyticsContract>(
                definition = AnalyticsDefinitionFactory.analyticsContractDef,
            )
        }
    }
}
