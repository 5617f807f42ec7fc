/*
 * Exposes the DeepLinkTypeDto polymorphic serializer as a no-argument function, so callers get it
 * by invoking the object.
 */
package com.sky.sport.interfaces.data.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

// Builds the serializer for the sealed DeepLinkTypeDto hierarchy, listing its subclasses explicitly
@OptIn(InternalSerializationApi::class)
object DeepLinkTypeDtoSerializerFactory : () -> KSerializer<DeepLinkTypeDto> {
    /**
     * The two arrays pair up by position, so any subclass added to one needs its serializer at the
     * same index in the other. Each call builds a new serializer.
     */
    override fun invoke(): KSerializer<DeepLinkTypeDto> =
        SealedClassSerializer(
            "com.sky.sport.interfaces.data.dto.DeepLinkTypeDto",
            DeepLinkTypeDto::class,
            arrayOf(
                DeepLinkTypeDto.ArticleNotificationContentDto::class,
                DeepLinkTypeDto.DeepLinkId::class,
                DeepLinkTypeDto.StreamDto::class,
            ),
            arrayOf(
                DeepLinkTypeDto.ArticleNotificationContentDto.serializer(),
                DeepLinkTypeDto.DeepLinkId.serializer(),
                DeepLinkTypeDto.StreamDto.serializer()
            )
        )

}
