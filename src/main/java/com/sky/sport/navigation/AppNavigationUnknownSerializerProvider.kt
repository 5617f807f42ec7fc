/*
 * Supplies, on each invoke, a serializer for the AppNavigation.Unknown singleton, built with the
 * internal ObjectSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.sky.sport.navigation

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/** Builds the serializer for the [AppNavigation.Unknown] object. */
internal object AppNavigationUnknownSerializerProvider :
    () -> KSerializer<AppNavigation.Unknown> {
    /**
     * The object has no fields to write, and deserializing returns the existing Unknown instance.
     */
    override operator fun invoke(): KSerializer<AppNavigation.Unknown>
        = ObjectSerializer("com.sky.sport.navigation.AppNavigation.Unknown",
                AppNavigation.Unknown,
                arrayOf<Annotation>())
}
