package com.sky.core.player.sdk.util

/**
 * Annotation to mark it is allowed to expose Ignore Main Thread Scope
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
internal annotation class IgnoreMainThreadScope
