/*
 * Supplies the sealed-class serializer for AppNavigation.Action by implementing a no-argument
 * function type, so callers invoke the object to get it. The file-level suppression and opt-in are
 * what let it reach the internal ObjectSerializer and SealedClassSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package com.sky.sport.navigation

import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer

/** Builds the polymorphic serializer for [AppNavigation.Action] and its subclasses. */
internal object ActionSerializerProvider :
    () -> KSerializer<AppNavigation.Action> {
    /**
     * The class array and serializer array are paired by position: Link gets its generated
     * serializer and Unknown gets an ObjectSerializer. Reordering one array without the other
     * would mismatch subclasses and serializers.
     */
    override operator fun invoke(): KSerializer<AppNavigation.Action>
        = SealedClassSerializer(
                "com.sky.sport.navigation.AppNavigation.Action",
                AppNavigation.Action::class,
                arrayOf<KClass<out AppNavigation.Action>>(AppNavigation.Action.Link::class, AppNavigation.Action.Unknown::class),
                arrayOf<KSerializer<out AppNavigation.Action>>(AppNavigation.Action.Link.serializer(), ObjectSerializer("com.sky.sport.navigation.AppNavigation.Action.Unknown", AppNavigation.Action.Unknown, arrayOf<Annotation>())),
                arrayOf<Annotation>())
}
