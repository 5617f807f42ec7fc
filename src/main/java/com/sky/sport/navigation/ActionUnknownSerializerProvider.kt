/*
 * Supplies a serializer for the AppNavigation.Action.Unknown singleton. It uses the internal
 * ObjectSerializer, which the file-level suppression makes reachable.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.sky.sport.navigation

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/** Builds the serializer for the [AppNavigation.Action.Unknown] object. */
internal object ActionUnknownSerializerProvider :
    () -> KSerializer<AppNavigation.Action.Unknown> {
    /**
     * Each call builds a new serializer instance. The object encodes with no fields and decodes
     * back to the same Unknown instance.
     */
    override operator fun invoke(): KSerializer<AppNavigation.Action.Unknown>
        = ObjectSerializer("com.sky.sport.navigation.AppNavigation.Action.Unknown",
                AppNavigation.Action.Unknown,
                arrayOf<Annotation>())
}
