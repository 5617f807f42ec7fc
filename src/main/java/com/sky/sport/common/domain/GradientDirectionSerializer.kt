@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.sky.sport.common.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.createAnnotatedEnumSerializer

/** Builds the enum serializer for [BackgroundColor.GradientDirection] with its serial names. */
internal object GradientDirectionSerializer : () -> KSerializer<BackgroundColor.GradientDirection>{ override fun invoke(): KSerializer<BackgroundColor.GradientDirection> = createAnnotatedEnumSerializer<BackgroundColor.GradientDirection>("com.sky.sport.common.domain.BackgroundColor.GradientDirection", BackgroundColor.GradientDirection.values(), arrayOf("radial", "horizontal", "vertical", "diagonal"), arrayOf(null, null, null, null), null) }
