package com.sky.sport.group.cmp.di

import app.cmp.di.cmpManagerModule
import org.koin.dsl.module

/**
 * Includes cmpManagerModule: the CMP manager and the CMP cookie domain.
 */
val koinCmpDependencies = module { includes(cmpManagerModule) }
