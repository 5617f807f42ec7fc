@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.sky.sport.common.domain

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer

/** Builds the sealed-class serializer for [BackgroundColor] and its subtypes. */
@OptIn(kotlinx.serialization.ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object BackgroundColorSerializer : () -> SealedClassSerializer<BackgroundColor>{ override fun invoke(): SealedClassSerializer<BackgroundColor> = SealedClassSerializer("com.sky.sport.common.domain.BackgroundColor", BackgroundColor::class, arrayOf(BackgroundColor.GradientBackgroundColor::class, BackgroundColor.SolidBackgroundColor::class, BackgroundColor.Unknown::class), arrayOf(BackgroundColor.GradientBackgroundColor.serializer(), BackgroundColor.SolidBackgroundColor.serializer(), BackgroundColor.Unknown.serializer()), emptyArray()) }
