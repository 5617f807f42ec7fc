/*
 * Holds Koin definition lambdas for the analytics trackers, their Adobe and Firebase wrappers and
 * the tracker view model. Each lambda receives the resolving Scope and builds its object from it;
 * none of them reads the ParametersHolder. The real definitions pull every dependency from the
 * scope at creation time. The alternate set swaps in fakes or fixed constructor values instead.
 * AnalyticsModuleDefinitions registers these lambdas, and Koin runs each one when its type is
 * first requested.
 */
package app.analytics.di

import android.content.SharedPreferences
import com.sky.sport.analytics.base.AnalyticsTrackerContract
import com.sky.sport.analyticsui.AdobeAnalyticsTracker
import com.sky.sport.analyticsui.AdobeAnalyticsTrackerContract
import com.sky.sport.analyticsui.AnalyticsContract
import com.sky.sport.analyticsui.FirebaseAnalyticsTracker
import com.sky.sport.analyticsui.di.FakeAdobeAnalyticsTracker
import com.sky.sport.analyticsui.di.FakeAnalyticsContract
import com.sky.sport.analyticsui.impl.AdobeAnalyticsImpl
import com.sky.sport.analyticsui.impl.FirebaseAnalyticsImpl
import com.sky.sport.analyticsui.viewmodel.AnalyticsTrackerViewModel
import com.sky.sport.di.adobeAnalyticsApiKey
import com.sky.sport.di.isDebug
import com.sky.sport.di.territoryHeader
import com.sky.sport.interfaces.login.AuthTokenProvider
import com.sky.sport.version.AppVersion
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AnalyticsDefinitionFactory {
    /**
     * Returns the AdobeAnalyticsTracker resolved from the scope, so the contract type refers to
     * that tracker rather than to a separately built object.
     */
    val trackerContractDef: (Scope, ParametersHolder) -> AnalyticsTrackerContract = { s, _ ->
        s.get<AdobeAnalyticsTracker>()
    }
    /**
     * SharedPreferences, the territoryHeader-qualified value, the Adobe wrapper, AppVersion,
     * AuthTokenProvider and a CoroutineDispatcher must all be resolvable in the scope, or the get
     * call fails when the tracker is created.
     */
    val adobeTrackerDef: (Scope, ParametersHolder) -> AdobeAnalyticsTracker = { s, _ ->
        AdobeAnalyticsTracker(
            s.get<SharedPreferences>(),
            s.get(territoryHeader),
            s.get<AdobeAnalyticsImpl>(),
            s.get<AppVersion>(),
            s.get<AuthTokenProvider>(),
            s.get<CoroutineDispatcher>(),
        )
    }
    /**
     * The debug flag and the API key come from qualified lookups rather than fixed values.
     */
    val adobeImplDef: (Scope, ParametersHolder) -> AdobeAnalyticsImpl = { s, _ ->
        AdobeAnalyticsImpl(s.androidContext(), s.get(isDebug), s.get(adobeAnalyticsApiKey))
    }
    val firebaseTrackerDef: (Scope, ParametersHolder) -> FirebaseAnalyticsTracker = { s, _ ->
        FirebaseAnalyticsTracker(s.get<SharedPreferences>(), s.get<FirebaseAnalyticsImpl>())
    }
    val firebaseImplDef: (Scope, ParametersHolder) -> FirebaseAnalyticsImpl = { _, _ ->
        FirebaseAnalyticsImpl()
    }
    val trackerViewModelDef: (Scope, ParametersHolder) -> AnalyticsTrackerViewModel = { s, _ ->
        AnalyticsTrackerViewModel(
            s.get<AnalyticsTrackerContract>(),
            s.get<CoroutineDispatcher>(),
        )
    }

    /* Fake dependencies */

    val adobeTrackerContractDef: (Scope, ParametersHolder) -> AdobeAnalyticsTrackerContract = { _, _ ->
        FakeAdobeAnalyticsTracker()
    }
    /**
     * Delegates to adobeTrackerDef with the same scope and parameters, so the alternate tracker is
     * built exactly like the real one, with the same dependencies.
     */
    val adobeTrackerAltDef: (Scope, ParametersHolder) -> AdobeAnalyticsTracker = { s, p ->
        adobeTrackerDef(s, p)
    }
    /**
     * Fixes the debug flag at false and passes a literal key in place of the qualified lookups.
     */
    val adobeImplAltDef: (Scope, ParametersHolder) -> AdobeAnalyticsImpl = { s, _ ->
        AdobeAnalyticsImpl(s.androidContext(), false, "apiKey")
    }
    val firebaseTrackerAltDef: (Scope, ParametersHolder) -> FirebaseAnalyticsTracker = { s, _ ->
        FirebaseAnalyticsTracker(s.get<SharedPreferences>(), s.get<FirebaseAnalyticsImpl>())
    }
    val firebaseImplAltDef: (Scope, ParametersHolder) -> FirebaseAnalyticsImpl = { _, _ ->
        FirebaseAnalyticsImpl()
    }
    val analyticsContractDef: (Scope, ParametersHolder) -> AnalyticsContract = { _, _ ->
        FakeAnalyticsContract()
    }
}
