/*
 * Registers, as a Koin singleton, the serializers module that lets kotlinx.serialization decode
 * the polymorphic AppNavigation and AppNavigation.Action types.
 */
package com.sky.sport.navigation.di

import app.navigation.di.AppNavigationActionUnknownSerializer
import app.navigation.di.AppNavigationUnknownSerializer
import com.sky.sport.navigation.AppNavigation
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass
import org.koin.core.module.Module
import org.koin.dsl.module

val navigationJsonDependencies: Module = module {
  single { provideNavigationSerializersModule() }
}

fun provideNavigationSerializersModule(): SerializersModule = SerializersModule {
  polymorphic(AppNavigation::class) {
    subclass(AppNavigation.BottomNav::class)
    subclass(AppNavigation.ForceUpgrade::class)
    // A discriminator that matches no registered subclass is decoded by the serializer returned
    // here, and a null discriminator is passed on as an empty name.
    defaultDeserializer { AppNavigationUnknownSerializer.instance(it.orEmpty()) }
  }
  polymorphic(AppNavigation.Action::class) {
    subclass(AppNavigation.Action.Link::class)
    // Actions use the same fallback.
    defaultDeserializer { AppNavigationActionUnknownSerializer.instance(it.orEmpty()) }
  }
}
