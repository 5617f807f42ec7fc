package com.sky.sport.commonui.di

import android.content.Context
import android.content.SharedPreferences
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * The app's default SharedPreferences, one instance for the whole graph.
 */
val sharedPrefsDependencies = module {
    single<SharedPreferences> { sharedPreferences(androidContext()) }
}

fun sharedPreferences(context: Context): SharedPreferences =
    context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)
