/*
 * Supplies the Koin definition lambdas for the consent-manager setup: one builds the
 * implementation from three injected dependencies, one resolves it under its interface, and one
 * returns a fixed cookie-domain string.
 */
package app.cmp.di

import android.content.SharedPreferences
import com.sky.sport.common.domain.ConnectivityChecker
import com.sky.sport.group.cmp.CmpManagerImpl
import com.sky.sport.interfaces.cmp.CmpManager
import com.sky.sport.interfaces.trackers.Trackers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CmpBeanDefinitions {

    @Suppress("UnusedParameter")
    val sourcepointUrl: Scope.(ParametersHolder) -> String = { "https://sourcepoint.mgr.consensu.org" }

    val cmpManagerFactory: Scope.(ParametersHolder) -> CmpManagerImpl = {
        CmpManagerImpl(
            get<Trackers>(),
            get<ConnectivityChecker>(),
            get<SharedPreferences>()
        )
    }

    /**
     * Resolving rather than constructing hands out the same single instance the factory built, so
     * both types share one object.
     */
    val cmpManagerResolver: Scope.(ParametersHolder) -> CmpManager = {
        get<CmpManagerImpl>()
    }
}
