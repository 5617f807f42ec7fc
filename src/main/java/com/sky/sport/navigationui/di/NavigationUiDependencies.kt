package com.sky.sport.navigationui.di

import app.navigation.di.NavigationUiSerializersModule
import app.navigation.di2.NavigationKoinModule
import org.koin.dsl.module

/**
 * The navigation UI's bindings (view model, navigation helpers, snackbar contract) and its
 * serializers module under the navigationUiSerializers qualifier.
 */
val navigationUiDependencies = module {
    includes(NavigationKoinModule)
    NavigationUiSerializersModule.instance(this)
}
