package com.sky.sport.group.cmp.di

import app.cmp.di.CmpKoinModule
import org.koin.dsl.module

/**
 * Builds the module by calling CmpKoinModule.cmpDependencies() from its declaration block.
 */
val koinCmpDependencies = module { CmpKoinModule.cmpDependencies() }
