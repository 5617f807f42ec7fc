/*
 * Builds the AuthEndpoint enum serializer with custom JSON names.
 */
package com.sky.sport.common.domain.model.screen

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.createAnnotatedEnumSerializer

object AuthEndpointSerializerFactory : () -> KSerializer<Component.Link.Video.AuthEndpoint> {
    /**
     * Names pair with values() by position, so reordering the constants changes which string each
     * one encodes to.
     */
    override fun invoke() = createAnnotatedEnumSerializer<Component.Link.Video.AuthEndpoint>("com.sky.sport.common.domain.model.screen.Component.Link.Video.AuthEndpoint", Component.Link.Video.AuthEndpoint.values(), arrayOf("manifest", "token"), arrayOf(null, null), null)
}
