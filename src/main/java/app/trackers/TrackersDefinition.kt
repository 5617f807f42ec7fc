/*
 * Provides Koin definition bodies from one class keyed by an integer code, exposed through four
 * shared instances. Codes 0 and 2 build a TrackersImpl from the scope's analytics,
 * crash-reporting, advertising and preferences dependencies. Codes 1 and 3 resolve Trackers and
 * return its adobeIsEnabled result. Because invoke returns Any, the one class can serve both the
 * Trackers and the Boolean bindings, which TrackersModule casts to typed definitions.
 */
package app.trackers

import android.content.SharedPreferences
import com.sky.sport.advertise.base.Advertise
import com.sky.sport.analyticsui.AdobeAnalyticsTracker
import com.sky.sport.analyticsui.FirebaseAnalyticsTracker
import com.sky.sport.di.mockSharedPreferencesTest
import com.sky.sport.interfaces.crashreporter.CrashReporter
import com.sky.sport.interfaces.trackers.Trackers
import com.sky.sport.notificationsui.tracker.AirshipAnalyticsTracker
import com.sky.sport.trackers.TrackersImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class TrackersDefinition(private val type: Int) : Function2<Scope, ParametersHolder, Any> {
    companion object {
        @JvmField
        val trackersSingle = TrackersDefinition(0)

        @JvmField
        val adobeEnabledSingle = TrackersDefinition(1)

        @JvmField
        val trackersWithoutQualifier = TrackersDefinition(2)

        @JvmField
        val adobeEnabledWithoutQualifier = TrackersDefinition(3)
    }

    /**
     * Each call resolves its dependencies from the scope passed in and ignores the parameters.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        return when (type) {
            0 -> {
                // Differs from code 2 only in resolving SharedPreferences under the
                // mockSharedPreferencesTest qualifier.
                TrackersImpl(
                    scope.get<AdobeAnalyticsTracker>(),
                    scope.get<FirebaseAnalyticsTracker>(),
                    scope.get<CrashReporter>(),
                    scope.get<Advertise>(),
                    scope.get<AirshipAnalyticsTracker>(),
                    scope.get<SharedPreferences>(mockSharedPreferencesTest)
                )
            }
            1 -> {
                // Reads the flag from whatever Trackers the scope resolves, so a Trackers binding
                // must already be registered.
                scope.get<Trackers>().adobeIsEnabled()
            }
            2 -> {
                TrackersImpl(
                    scope.get<AdobeAnalyticsTracker>(),
                    scope.get<FirebaseAnalyticsTracker>(),
                    scope.get<CrashReporter>(),
                    scope.get<Advertise>(),
                    scope.get<AirshipAnalyticsTracker>(),
                    scope.get<SharedPreferences>()
                )
            }
            else -> {
                scope.get<Trackers>().adobeIsEnabled()
            }
        }
    }
}
