/*
 * Models screen decorators as a sealed hierarchy whose JSON form is handled by DecoratorSerializer
 * rather than the built-in polymorphic encoding; the subclasses carry tag text, a timestamp, or a
 * raw type string.
 */
package com.sky.sport.common.domain.model.screen

import androidx.annotation.Keep
import com.sky.sport.common.domain.DecoratorSerializer
import kotlinx.datetime.Instant
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable(with = DecoratorSerializer::class)
sealed class Decorator {
    @Keep
    @Serializable
    @SerialName("significance")
    data class Tag(
        val text: String,
        val theme: TagThemes,
        val type: TagType,
    ) : Decorator()

    @Keep
    @Serializable
    @SerialName("timestamp")
    data class Timestamp(
        @Contextual val date: Instant,
    ) : Decorator()

    @Serializable
    @Keep
    data class Unknown(val type: String) : Decorator()
}
