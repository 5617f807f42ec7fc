package com.sky.sport.group.video.di

import android.content.Context
import android.view.accessibility.AccessibilityManager
import com.sky.sport.group.video.SpokenFeedbackChecker
import com.sky.sport.group.video.SpokenFeedbackCheckerImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The system AccessibilityManager and the SpokenFeedbackChecker that reads it (the accessibility
 * bindings of app/video/di/VideoKoinModule, variant 0).
 */
val spokenFeedbackCheckerDependencies: Module = module {
    single<AccessibilityManager> {
        androidContext().getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    }
    single<SpokenFeedbackChecker> { SpokenFeedbackCheckerImpl(get()) }
}
