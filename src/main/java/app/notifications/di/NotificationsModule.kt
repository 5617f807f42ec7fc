/*
 * Adds exactly one NotificationsManager single to a module, using the variant to choose between
 * the real and mock factories. Applying both companion instances to the same module registers the
 * same type twice.
 */
package app.notifications.di

import com.sky.sport.interfaces.notifications.NotificationsManager

import org.koin.core.definition.Definition
import org.koin.core.module.Module

@Suppress("UNCHECKED_CAST")
class NotificationsModule(private val variant: Int): (Module) -> Unit by ({ module: Module ->
    when(variant) {
        0 -> {
            module.single<NotificationsManager>(
                definition = NotificationsFactories.notificationsManagerFactory as Definition<NotificationsManager>
            )
        }

        else -> {
            // Any variant besides 0 registers the mock, which matches how NotificationsFactories
            // treats its own variants.
            module.single<NotificationsManager>(
                definition = NotificationsFactories.mockNotificationsManagerFactory as Definition<NotificationsManager>
            )
        }
    }
}) {
    companion object {
        val notificationsManagerDefinition = NotificationsModule(0)
        val mockNotificationsDefinition = NotificationsModule(1)
    }
}
