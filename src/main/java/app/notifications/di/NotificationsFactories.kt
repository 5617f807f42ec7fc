/*
 * Builds the notifications manager for Koin, with the variant chosen at construction selecting one
 * of two implementations. The real one takes its Android context, preferences and token provider
 * from the scope. The mock needs nothing from the scope. NotificationsModule casts both companion
 * instances to definitions.
 */
package app.notifications.di

import android.content.Context
import android.content.SharedPreferences

import com.sky.sport.interfaces.login.AuthTokenProvider
import com.sky.sport.notifications.NotificationsManagerImpl
import com.sky.sport.notifications.di.MockNotificationsManager

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// The variant selects the real or the mock notifications manager.
class NotificationsFactories(private val variant: Int): (Scope, ParametersHolder) -> Any by ({
    scope: Scope, holder: ParametersHolder ->
        when(variant) {
            0 -> {
                NotificationsManagerImpl(
                    scope.get<Context>(),
                    scope.get<SharedPreferences>(),
                    scope.get<AuthTokenProvider>()
                )
            }
            else -> {
                // Every variant other than 0 lands here, so variant 1 gives the mock.
                MockNotificationsManager()
            }
        }
}) {
    companion object {
        val notificationsManagerFactory = NotificationsFactories(0)
        val mockNotificationsManagerFactory = NotificationsFactories(1)
    }
}
