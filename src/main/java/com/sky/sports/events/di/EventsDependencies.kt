/*
 * Builds the events Koin module, whose only content is what DynamicThemeModuleInstaller registers
 * into it.
 */
package com.sky.sports.events.di

import app.dynamictheme.di.DynamicThemeModuleInstaller
import org.koin.dsl.module

val eventsDependencies =
    module {
        DynamicThemeModuleInstaller.instance(this)
    }
