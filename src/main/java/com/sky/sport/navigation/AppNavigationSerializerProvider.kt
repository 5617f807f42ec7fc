/*
 * Supplies the sealed-class serializer for AppNavigation, mapping each of its three listed
 * subclasses to its own serializer. The object implements a no-argument function type, so callers
 * invoke it to get the serializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package com.sky.sport.navigation

import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer

/** Builds the polymorphic serializer for [AppNavigation] and its subclasses. */
internal object AppNavigationSerializerProvider :
    () -> KSerializer<AppNavigation> {
    /**
     * Classes and serializers are paired by index: BottomNav, then ForceUpgrade, then Unknown as
     * an object. A subclass added to the sealed type must go into both arrays at the same
     * position, or polymorphic encoding and decoding won't find it.
     */
    override operator fun invoke(): KSerializer<AppNavigation>
        = SealedClassSerializer(
                "com.sky.sport.navigation.AppNavigation",
                AppNavigation::class,
                arrayOf<KClass<out AppNavigation>>(AppNavigation.BottomNav::class, AppNavigation.ForceUpgrade::class, AppNavigation.Unknown::class),
                arrayOf<KSerializer<out AppNavigation>>(AppNavigation.BottomNav.serializer(), AppNavigation.ForceUpgrade.serializer(), ObjectSerializer("com.sky.sport.navigation.AppNavigation.Unknown", AppNavigation.Unknown, arrayOf<Annotation>())),
                arrayOf<Annotation>())
}
