/*
 * Builds the TagType enum serializer; the first declared constant maps to "significance" and the
 * second to "category".
 */
package com.sky.sport.common.domain.model.screen

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.createAnnotatedEnumSerializer

object TagTypeSerializerFactory : () -> KSerializer<TagType> {
    override fun invoke() = createAnnotatedEnumSerializer<TagType>("com.sky.sport.common.domain.model.screen.TagType", TagType.values(), arrayOf("significance", "category"), arrayOf(null, null), null)
}
