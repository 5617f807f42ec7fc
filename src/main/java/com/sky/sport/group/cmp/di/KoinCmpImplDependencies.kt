/*
 * Koin module that only includes cmpManagerModule and adds no bindings of its own.
 */
package com.sky.sport.group.cmp.di

import app.cmp.di.cmpManagerModule
import org.koin.dsl.module

val koinCmpImplDependencies = module { includes(cmpManagerModule) }
