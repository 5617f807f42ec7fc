/*
 * Provides a kotlinx.serialization sealed-class serializer so the six PreferenceScreens subtypes
 * can be encoded and decoded polymorphically. Calling the object like a function builds it from
 * two parallel arrays.
 */
package com.sky.sport.common.domain.model.peldalio.screen

import kotlinx.serialization.SealedClassSerializer

/** Builds the polymorphic serializer for the sealed [PreferenceScreens] hierarchy. */
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object PreferenceScreensSerializerProvider {
    /**
     * Each call builds a new serializer. The arrays pair by position, so ErrorScreen at index 0
     * uses ErrorScreen.serializer(); a new screen needs an entry at the same index in both, and
     * arrays of unequal length make the constructor throw.
     */
    operator fun invoke() = SealedClassSerializer<PreferenceScreens>(
        serialName = "com.sky.sport.common.domain.model.peldalio.screen.PreferenceScreens",
        baseClass = PreferenceScreens::class,
        subclasses = arrayOf(
            PreferenceScreens.ErrorScreen::class,
            PreferenceScreens.ManageScreen::class,
            PreferenceScreens.OnBoardingScreen::class,
            PreferenceScreens.SaveScreen::class,
            PreferenceScreens.SelectScreen::class,
            PreferenceScreens.UpdateScreen::class,
        ),
        subclassSerializers = arrayOf(
            PreferenceScreens.ErrorScreen.serializer(),
            PreferenceScreens.ManageScreen.serializer(),
            PreferenceScreens.OnBoardingScreen.serializer(),
            PreferenceScreens.SaveScreen.serializer(),
            PreferenceScreens.SelectScreen.serializer(),
            PreferenceScreens.UpdateScreen.serializer(),
        ),
    )
}
