package com.sky.core.player.addon.common

/**
 * Marks members of the add-on API that only the core calls.
 */
@MustBeDocumented
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.CLASS, AnnotationTarget.PROPERTY)
annotation class InternalCoreAddonApi
