/*
 * Builds the serializer for the sealed Component.Link type, choosing each subclass's serializer
 * from the class discriminator when decoding and from the runtime class when encoding.
 */
package com.sky.sport.common.domain.model.screen

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object LinkSerializerFactory : () -> KSerializer<Component.Link> {
    /**
     * The two arrays pair by index; a subclass left out of them cannot be serialized.
     */
    override fun invoke() = SealedClassSerializer<Component.Link>("com.sky.sport.common.domain.model.screen.Component.Link", Component.Link::class, arrayOf(Component.Link.WelvaZo::class, Component.Link.Modal::class, Component.Link.OttLiveStream::class, Component.Link.Unknown::class, Component.Link.Video::class, Component.Link.WebLink::class, Component.Link.Webview::class), arrayOf(Component.Link.WelvaZo.serializer(), Component.Link.Modal.serializer(), Component.Link.OttLiveStream.serializer(), Component.Link.Unknown.serializer(), Component.Link.Video.serializer(), Component.Link.WebLink.serializer(), Component.Link.Webview.serializer()))
}
