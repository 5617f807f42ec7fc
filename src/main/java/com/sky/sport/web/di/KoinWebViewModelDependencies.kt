/*
 * Declares an empty Koin module that provides no dependencies.
 */
package com.sky.sport.web.di

import org.koin.dsl.module

val koinWebViewModelDependencies = module {
}
