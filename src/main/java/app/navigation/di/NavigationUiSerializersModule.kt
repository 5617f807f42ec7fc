/*
 * Koin module body that registers one SerializersModule singleton under the
 * navigationUiSerializers qualifier, built by NavigationSerializersProvider.
 */
package app.navigation.di

import com.sky.sport.di.navigationUiSerializers
import kotlinx.serialization.modules.SerializersModule
import org.koin.core.module.Module

internal object NavigationUiSerializersModule {
    val instance: Module.() -> Unit = {
        single<SerializersModule>(navigationUiSerializers, definition = NavigationSerializersProvider.instance)
    }
}
