/*
 * Builds the TagThemeName enum serializer, giving each constant a hyphenated JSON name.
 */
package com.sky.sport.common.domain.model.screen

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.createAnnotatedEnumSerializer

object TagThemeNameSerializerFactory : () -> KSerializer<TagThemeName> {
    /**
     * Names line up with values() by position, one per constant in declaration order; the first
     * constant encodes as significance-default.
     */
    override fun invoke() = createAnnotatedEnumSerializer<TagThemeName>("com.sky.sport.common.domain.model.screen.TagThemeName", TagThemeName.values(), arrayOf("significance-default", "significance-breaking", "significance-hero-tile-breaking", "significance-live", "significance-live-play", "significance-sponsored", "significance-transfer", "category-sport", "category-carousel-sport", "timestamp-default", "timestamp-breaking"), arrayOf(null, null, null, null, null, null, null, null, null, null, null), null)
}
