/*
 * Supplies the kotlinx.serialization serializer for the sealed ButtonComponent hierarchy as a
 * function object, so callers get it by invoking the provider; it registers three subclasses under
 * the base serial name.
 */
package com.sky.sport.common.domain.model.peldalio.button

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer

/**
 * Builds the polymorphic serializer for the sealed class [ButtonComponent], mapping the
 * `AddAction`, `ButtonAction` and `SystemAction` subclasses to their serializers.
 */
@OptIn(InternalSerializationApi::class)
object ButtonComponentSerializerProvider :
    () -> SealedClassSerializer<ButtonComponent> {
    /**
     * The two arrays are matched by position, so each subclass must sit at the same index as its
     * serializer; every call builds a new serializer.
     */
    override fun invoke(): SealedClassSerializer<ButtonComponent> =
        SealedClassSerializer(
            "com.sky.sport.common.domain.model.peldalio.button.ButtonComponent",
            ButtonComponent::class,
            arrayOf(
                ButtonComponent.AddAction::class,
                ButtonComponent.ButtonAction::class,
                ButtonComponent.SystemAction::class,
            ),
            arrayOf(
                ButtonComponent.AddAction.serializer(),
                ButtonComponent.ButtonAction.serializer(),
                ButtonComponent.SystemAction.serializer(),
            )
        )
}
